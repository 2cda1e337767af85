/*
 * Turns a long press on a list row into a call to showItemOptions with the row's position.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class RequestItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestItemLongClickListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.showItemOptions(i);
        // Returning true marks the long press as consumed, so no normal item click follows it.
        return true;
    }
}
