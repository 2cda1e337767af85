/*
 * Swipe-to-refresh listener that starts a new MobileWorkerSync on each pull. The sync is bound to
 * the parent fragment and its activity, runs non-silent and shows no progress dialog.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler; the fragment is the sync callback and stops the spinner there.
 */
class MobileWorkerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final MobileWorkerFragment parent;

	public MobileWorkerRefreshListener(MobileWorkerFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onRefresh() {
		MobileWorkerSync syncTask = new MobileWorkerSync(parent, parent.activity);
		syncTask.setSilent(false);
		syncTask.setShowProgress(false);
		syncTask.start();

	}

}
