package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.EditTextField;

/**
 * Hands the field to form.showDateTimePicker when the view is clicked.
 */
class FieldSelectListener implements View.OnClickListener {
    final FormFieldFragment form;
    final EditTextField field;

    FieldSelectListener(FormFieldFragment form_, EditTextField field_) {
        this.form = form_;
        this.field = field_;
    }

    @Override
    public void onClick(View p1) {
        form.showDateTimePicker(field);
    }
}
