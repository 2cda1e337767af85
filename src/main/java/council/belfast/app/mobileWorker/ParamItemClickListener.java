/*
 * Handles a sort column picked from a list in a dialog: the row position indexes subParams, and
 * the fragment re-sorts by that entry's SP_CODE with the order stored under columnOrderKey, or
 * DESC when none is saved.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.mobileWorker.pojos.SUB_PARAM;

import java.util.List;

class ParamItemClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final MobileWorkerHomeFragment fragment;
    final List subParams;

    ParamItemClickListener(MobileWorkerHomeFragment mobileWorkerHomeFragment, List list, Dialog dialog) {
        this.fragment = mobileWorkerHomeFragment;
        this.subParams = list;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String sp_CODE = ((SUB_PARAM) this.subParams.get(i)).getSP_CODE();
        // Keeping the index lets ParamChoiceClickListener re-sort by this same column when the
        // order is changed later.
        this.fragment.selectedSortIndex = i;
        this.fragment.applySort(sp_CODE, this.fragment.prefs.getString(MobileWorkerHomeFragment.columnOrderKey, "DESC"));
        this.dialog.dismiss();
    }
}
