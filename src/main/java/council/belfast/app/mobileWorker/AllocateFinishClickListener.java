/*
 * View click listener constructed with the AllocateActivity it ends. It keeps only that reference
 * and holds no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class AllocateFinishClickListener implements View.OnClickListener {
  final AllocateActivity activity;

  AllocateFinishClickListener(AllocateActivity activity) {
    this.activity = activity;
  }

  /**
   * Closes the AllocateActivity when the bound view is tapped.
   */
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
