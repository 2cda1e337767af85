/*
 * Starts a background sync when the user pulls down on the details page. The fragment is passed as
 * the callback, so its onSyncFinished reloads the data and stops the spinner.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
	final SrDetailsPageFragment fragment;

	SwipeRefreshHandler(SrDetailsPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {

                // A new sync object is built for each pull.
                final MobileWorkerSync reportSyncTask = new MobileWorkerSync(fragment, fragment.hostActivity);

                reportSyncTask.setSilent(false);
                reportSyncTask.setShowProgress(false);
                reportSyncTask.start();
	}
}
