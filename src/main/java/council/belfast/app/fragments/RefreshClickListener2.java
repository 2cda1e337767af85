package council.belfast.app.fragments;

import android.view.View;

class RefreshClickListener2 implements android.view.View.OnClickListener {

    RefreshClickListener2(council.belfast.app.fragments.MobileWorkerListFragment.ReportListAdapter reportlistadapter)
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
