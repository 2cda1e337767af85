/*
 * View click listener constructed with the AssetSRDetailsActivity it ends. It keeps no other
 * state.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class AssetSRDetailsFinishClickListener implements View.OnClickListener {
  final AssetSRDetailsActivity activity;

  AssetSRDetailsFinishClickListener(AssetSRDetailsActivity activity) {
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
