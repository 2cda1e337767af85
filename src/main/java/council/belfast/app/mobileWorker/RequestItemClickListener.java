/*
 * Forwards each list row tap, with its adapter view, row view, position and id, to
 * MobileWorkerHomeFragment.handleItemClick, which does all the work.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class RequestItemClickListener implements AdapterView.OnItemClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestItemClickListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.handleItemClick(adapterView, view, i, j);
    }
}
