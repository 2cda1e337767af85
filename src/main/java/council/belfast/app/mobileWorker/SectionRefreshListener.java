/*
 * Pull-to-refresh handler that builds and starts a new sync for the relations fragment on each
 * swipe.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class SectionRefreshListener  implements SwipeRefreshLayout.OnRefreshListener
{
	final ReportRelationsFragment fragment;

	SectionRefreshListener(ReportRelationsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onRefresh()
	{
		MobileWorkerSync syncTask = new MobileWorkerSync(fragment, fragment.activity);
		// The sync is not silent, but its own progress display is turned off.
		syncTask.setSilent(false);
		syncTask.setShowProgress(false);
		syncTask.start();
	}
}
