/*
 * Handles a tap on a row of an asset picker dialog: it stores the tapped asset on the activity,
 * shows that asset's name in the asset field and then closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AssetSelectItemListener implements AdapterView.OnItemClickListener {
    final AddAssetActivity activity;
    final Dialog dialog;

    AssetSelectItemListener(AddAssetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the activity's assets list directly, so the dialog's adapter
        // must list assets in that same order.
        this.activity.selectedAsset = this.activity.assets.get(position);
        this.activity.assetEdit.setText(this.activity.selectedAsset.getASSET_NAME());
        this.dialog.dismiss();
    }
}
