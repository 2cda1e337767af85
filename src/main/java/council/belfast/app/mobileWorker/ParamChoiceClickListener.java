/*
 * Handles a sort-order choice made on a ParamButton in a MobileWorkerHomeFragment dialog. It
 * closes the dialog, then, under the check against the stored order, saves the button's B_CODE
 * under columnOrderKey and re-sorts by the column at selectedSortIndex with the saved order.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import council.belfast.app.ParamButton;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;

import java.util.List;

class ParamChoiceClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MobileWorkerHomeFragment fragment;
    final List subParams;

    ParamChoiceClickListener(MobileWorkerHomeFragment mobileWorkerHomeFragment, Dialog dialog, List list) {
        this.fragment = mobileWorkerHomeFragment;
        this.dialog = dialog;
        this.subParams = list;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view must be a ParamButton, or this cast throws ClassCastException.
        ParamButton paramButton = (ParamButton) view;
        this.dialog.dismiss();
        if (this.fragment.prefs.getString(MobileWorkerHomeFragment.columnOrderKey, "DESC") != paramButton.getB_CODE()) {
            SharedPreferences.Editor edit = this.fragment.prefs.edit();
            edit.putString(MobileWorkerHomeFragment.columnOrderKey, paramButton.getB_CODE());
            // commit writes synchronously, so the getString in the next call already sees the new
            // order.
            edit.commit();
            // selectedSortIndex must be a valid index into subParams. The order is read back from
            // prefs after the commit, defaulting to DESC.
            this.fragment.applySort(((SUB_PARAM) this.subParams.get(this.fragment.selectedSortIndex)).getSP_CODE(), this.fragment.prefs.getString(MobileWorkerHomeFragment.columnOrderKey, "DESC"));
        }
    }
}
