/*
 * Handles a tap in the category picker list. The activity's chosen category is set from the tapped
 * row. Sub-category and asset selections that depended on the old category are reset, and then the
 * picker dialog closes.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AssetCategorySelectListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;

    final AddAssetActivity activity;

    AssetCategorySelectListener(AddAssetActivity activity_, Dialog dialog_) {
        this.activity = activity_;
        this.dialog = dialog_;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {


        // The tapped position indexes activity.categories directly, so the list shown in the
        // dialog must be in the same order as that list.
        activity.selectedCategory = activity.categories.get(position);
        activity.categoryEdit.setText(activity.selectedCategory
                .getCATEGORY_NAME());
        // Each dependent list is skipped while it is still null. For example, assets are left
        // alone if none have been loaded yet.
        if (activity.subCategories != null) {
            activity.subCategories.clear();
            activity.subCategoryEdit.setText("");
            activity.subCategoryEdit.setHint("Sub category");
            activity.selectedSubCategory = null;
        }
        if (activity.assets != null) {
            activity.assets.clear();
            activity.assetEdit.setText("");
            activity.assetEdit.setHint("Asset");
            activity.selectedAsset = null;
        }
        dialog.dismiss();
    }
}
