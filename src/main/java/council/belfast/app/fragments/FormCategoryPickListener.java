/*
 * Handles a pick in the form-category dialog. It stores the chosen form's F_CODE in the owner and
 * rebuilds the owner's category names from that form's categories, recording each category's C_ID
 * by name. It then writes the chosen label into the field, resets the fields that depend on it and
 * closes the dialog.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.utils.Logger;

class FormCategoryPickListener implements android.widget.AdapterView.OnItemClickListener {

    final FormFieldFragment owner;
    final CustomEditText field;
    final String[] values;
    final android.app.Dialog dialog;

    FormCategoryPickListener(FormFieldFragment dynamicFormFragment, CustomEditText customEditText, String[] strArr, android.app.Dialog dialog2) {
        owner = dynamicFormFragment;
        field = customEditText;
        values = strArr;
        dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        // Position i indexes both formCategories.getFORMS() and values, so both must follow the
        // list order.
        owner.councilValue = owner.formCategories.getFORMS().get(i).getF_CODE();
        // categoryNames is replaced by a new array sized to the chosen form's categories, so a
        // form with no categories leaves it empty and adds nothing to the map.
        owner.categoryNames = new String[owner.formCategories.getFORMS().get(i).getCATEGORIES().size()];
        for (int i2 = 0; i2 < owner.categoryNames.length; i2++) {
            owner.categoryNames[i2] = owner.formCategories.getFORMS().get(i).getCATEGORIES().get(i2).getC_NAME();
            // councilIdsByName is static and keyed by category name: entries from earlier picks
            // remain, and a repeated name keeps the last ID.
            FormFieldFragment.councilIdsByName.put(owner.formCategories.getFORMS().get(i).getCATEGORIES().get(i2).getC_NAME(), owner.formCategories.getFORMS().get(i).getCATEGORIES().get(i2).getC_ID());
        }
        Logger.logError(getClass(), "" + field.getI_CODE());
        Logger.logError(getClass(), "" + values[i]);
        field.setText(values[i]);
        // The reset with the "CATEGORY" key follows setText, so it runs while the field already
        // holds the new value.
        owner.resetChildFieldsByParent(field, "CATEGORY");
        dialog.dismiss();
    }
}
