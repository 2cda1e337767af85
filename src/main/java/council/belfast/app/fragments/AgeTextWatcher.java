/*
 * Checks each change to a watched edit text against a maximum, and raises the owner's alert for
 * the given field when the value goes over it.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;

/**
 * AGE fields: when the user types an age above the field's I_MAX_VAL, the field's error message is
 * shown. Text that is not yet a number is left alone.
 */
class AgeTextWatcher extends FormFieldFragment.EditTextWatcher {
    final FormFieldFragment owner;
    final CustomEditText field;

    AgeTextWatcher(FormFieldFragment fragment, CustomEditText watched, CustomEditText field) {
        fragment.super(watched);
        this.owner = fragment;
        this.field = field;
    }

    @Override
    public void onTextValueChanged(CustomEditText editText, String newValue) {
        // Skipping unfocused fields keeps setText calls made by code from raising the alert.
        if (!field.isFocused() || field.getI_MAX_VAL() == null) {
            return;
        }
        try {
            // Compared as doubles: with I_MAX_VAL "120", "150" alerts and "12" does not, and
            // typing on to "1500" alerts again.
            if (Double.parseDouble(newValue) > Double.parseDouble(field.getI_MAX_VAL())) {
                owner.showAlertForField(field.getI_ERR_MSG(), field);
            }
        } catch (NumberFormatException e) {
            // An empty or partly typed value is checked again on the next change.
        }
    }
}
