package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AssetPickListener implements AdapterView.OnItemClickListener {

    final AddAssetActivity fragment;
    final Dialog dialog;

    AssetPickListener(AddAssetActivity fragment,
                      Dialog d) {
        this.fragment = fragment;
        this.dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int i, long l) {

        // The tapped position indexes fragment.assets directly, so the shown list must keep the
        // same order as assets.
        fragment.selectedAsset = fragment.assets.get(i);
        fragment.assetEdit.setText(fragment.selectedAsset.getASSET_NAME());
        dialog.dismiss();
    }
}
