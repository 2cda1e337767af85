/*
 * Handles a tap in the asset pick list. It stores the tapped asset on the add-asset screen and
 * shows its name, then finds the asset's sub category among the application's lookup values and
 * shows that too, before closing the pick dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.ASSET_SUB_CATEGORY;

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

        fragment.selectedAsset = fragment.assets.get(i);
        fragment.assetEdit.setText(fragment.selectedAsset.getASSET_NAME());
        // Picked with a category only, the asset brings its own sub category, which the submit
        // requires.
        for (ASSET_SUB_CATEGORY subCategory : MCSApplication.lookupValues.getLOV_VALUES().getASSET_SUB_CATEGORY()) {
            // Matching ignores case. With no match the previous sub category stays, and if several
            // entries match, the last one wins.
            if (subCategory.getSUB_CATEGORY_ID().equalsIgnoreCase(fragment.selectedAsset.getSUB_CATEGORY_ID())) {
                fragment.selectedSubCategory = subCategory;
                fragment.subCategoryEdit.setText(subCategory.getSUB_CATEGORY_NAME());
            }
        }
        dialog.dismiss();
    }
}
