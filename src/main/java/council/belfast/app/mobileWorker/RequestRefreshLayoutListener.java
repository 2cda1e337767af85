/*
 * Starts MobileWorkerHomeFragment's runSync each time a pull-to-refresh gesture fires on its
 * SwipeRefreshLayout.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class RequestRefreshLayoutListener implements SwipeRefreshLayout.OnRefreshListener {
    final MobileWorkerHomeFragment fragment;

    RequestRefreshLayoutListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        this.fragment.runSync();
    }
}
