/*
 * Click handler that passes the clicked view and its id to openItemDetail on the fragment that
 * owns the list adapter, and does nothing else.
 */
package council.belfast.app.fragments;

import android.view.View;

class MenuClickListener implements android.view.View.OnClickListener {

    MenuClickListener(council.belfast.app.fragments.MobileWorkerListFragment.ReportListAdapter reportlistadapter)
    {
        host = reportlistadapter;
    }

    @Override
    public void onClick(View v)
    {
        host.fragment.openItemDetail(v.getId(), v);
    }

    final council.belfast.app.fragments.MobileWorkerListFragment.ReportListAdapter host;
}
