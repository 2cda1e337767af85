/*
 * Turns a tap in an asset status dialog into the matching ASSET_STATUS lookup entry, hands it to
 * the details screen through updateAssetStatus and closes the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.ASSET_STATUS;
import council.belfast.app.pojos.LookupValues;

class AssetStatusSelectListener implements AdapterView.OnItemClickListener {
    final DetailsFragmentActivity activity;
    final LookupValues values;
    final Dialog dialog;

    AssetStatusSelectListener(DetailsFragmentActivity activity,
            LookupValues values, Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list row must be a LinearLayout whose first child is the TextView holding the
        // status text.
        LinearLayout vg=(LinearLayout)view;
        TextView textView=(TextView) vg.getChildAt(0);
        ASSET_STATUS assetstatus = null;
        // Compares that text with every status value, ignoring case. The loop never stops early,
        // so with duplicate values the last match wins. With no match, null is passed on.
        for(int i=0;i<values.getLOV_VALUES().getASSET_STATUS().size();i++){
            assetstatus = values.getLOV_VALUES().getASSET_STATUS().get(i).getVALUE().equalsIgnoreCase(textView.getText().toString())?values.getLOV_VALUES().getASSET_STATUS().get(i):assetstatus;
        }
        activity.updateAssetStatus(assetstatus);
        dialog.dismiss();
    }
}
