/*
 * Click listener created by the worker list's report adapter. A tap makes
 * MobileWorkerListFragment's shared static adapter rebind its rows from the data it already holds,
 * and nothing new is fetched.
 */
package council.belfast.app.fragments;

import android.view.View;

class StatusRefreshClickListener implements android.view.View.OnClickListener {

    StatusRefreshClickListener(council.belfast.app.fragments.MobileWorkerListFragment.ReportListAdapter reportlistadapter)
    {
        host = reportlistadapter;
    }

    @Override
    public void onClick(View v)
    {
        // Only redraws the shared static adapter. host is held but never read.
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
    }

    final council.belfast.app.fragments.MobileWorkerListFragment.ReportListAdapter host;
}
