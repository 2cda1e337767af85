/*
 * Starts a MobileWorkerSync when the user pulls to refresh, with the fragment as the callback, so
 * that the fragment's onSyncFinished reloads its sections and stops the spinner.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final SrDetailsFragment fragment;

  SwipeRefreshListener(SrDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {

    MobileWorkerSync syncTask = new MobileWorkerSync(fragment, fragment.activity);
    syncTask.setSilent(false);
    syncTask.setShowProgress(false);
    syncTask.start();
  }
}
