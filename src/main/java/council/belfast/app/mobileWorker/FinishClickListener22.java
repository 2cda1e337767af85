package council.belfast.app.mobileWorker;

import android.view.View;

class FinishClickListener22 implements View.OnClickListener {
  final AssetSRDetailsActivity activity;

  FinishClickListener22(AssetSRDetailsActivity activity) {
    this.activity = activity;
  }

  /**
   * Closes the AssetSRDetailsActivity when the bound view is tapped.
   */
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
