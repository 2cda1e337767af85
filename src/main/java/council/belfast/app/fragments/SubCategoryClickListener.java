/*
 * Item click handler for the sub category picker dialog of the add-asset screen. It copies the
 * tapped entry into the activity's selection and text field, resets the asset choice and closes
 * the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the chosen sub category and clears the asset chosen under the previous one.
 */
class SubCategoryClickListener implements AdapterView.OnItemClickListener {
    final AddAssetActivity activity;
    final Dialog dialog;

    SubCategoryClickListener(AddAssetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.subCategories, which the dialog was built from.
        activity.selectedSubCategory = activity.subCategories.get(position);
        activity.subCategoryEdit.setText(activity.selectedSubCategory.getSUB_CATEGORY_NAME());
        // Emptying assets and the asset field stops an asset from the old sub category staying
        // selected next to the new one.
        activity.assets.clear();
        activity.assetEdit.setText("");
        activity.assetEdit.setHint("Asset");
        activity.selectedAsset = null;
        dialog.dismiss();
    }
}
