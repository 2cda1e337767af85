/*
 * On click, asks the owning fragment to show its date-time picker for the field fixed at
 * construction. The clicked view itself is not passed on.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.EditTextField;

class ConfirmClickListener implements View.OnClickListener {
    final FormFieldFragment owner;
    final EditTextField targetField;

    ConfirmClickListener(FormFieldFragment fragment, EditTextField field) {
        owner = fragment;
        targetField = field;
    }

    @Override
    public void onClick(View view) {
        owner.showDateTimePicker(targetField);
    }
}
