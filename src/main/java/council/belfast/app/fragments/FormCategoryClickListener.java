/*
 * Handles the choice of a form in a category dialog. The tapped position selects both the form in
 * owner.formCategories and the label in options, so the two must be in the same order. The form's
 * code goes to owner.councilValue, and its category names fill owner.categoryNames. Each name is
 * mapped to its category id in the static councilIdsByName. The field then shows the label, its
 * dependent fields are reset, and the dialog closes.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.utils.Logger;

class FormCategoryClickListener implements AdapterView.OnItemClickListener {
    final FormFieldFragment owner;
    final CustomEditText textField;
    final String[] options;
    final Dialog dialog;

    FormCategoryClickListener(FormFieldFragment fragment, CustomEditText field, String[] opts, Dialog dlg) {
        owner = fragment;
        textField = field;
        options = opts;
        dialog = dlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout layout = (LinearLayout) view;
        TextView textView = (TextView) layout.getChildAt(0);
        owner.councilValue = owner.formCategories.getFORMS().get(position).getF_CODE();
        // The array is rebuilt at the form's category count, so a form without categories leaves
        // it empty.
        owner.categoryNames = new String[owner.formCategories.getFORMS().get(position).getCATEGORIES().size()];
        for (int i = 0; i < owner.categoryNames.length; i++) {
            owner.categoryNames[i] = owner.formCategories.getFORMS().get(position).getCATEGORIES().get(i).getC_NAME();
            FormFieldFragment.councilIdsByName.put(owner.formCategories.getFORMS().get(position).getCATEGORIES().get(i).getC_NAME(), owner.formCategories.getFORMS().get(position).getCATEGORIES().get(i).getC_ID());
        }
        Logger.logError(this.getClass(), "" + textField.getI_CODE());
        Logger.logError(this.getClass(), "" + options[position]);
        textField.setText(options[position]);
        owner.resetChildFieldsByParent(textField, "CATEGORY");
        dialog.dismiss();
    }
}
