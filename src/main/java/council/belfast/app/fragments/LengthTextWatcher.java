/*
 * Shows the max-length alert when the focused field's text reaches its limit. The watcher listens
 * on one field and checks another.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;

/**
 * The field's length filter silently stops input at I_MAX_CHAR_LENGTH; when the user's typing
 * reaches that length, this says why.
 */
class LengthTextWatcher extends FormFieldFragment.EditTextWatcher {
    final FormFieldFragment owner;
    final CustomEditText field;

    LengthTextWatcher(FormFieldFragment fragment, CustomEditText watched, CustomEditText field) {
        // EditTextWatcher is an inner class of FormFieldFragment, so its constructor needs the
        // qualified super call.
        fragment.super(watched);
        this.owner = fragment;
        this.field = field;
    }

    @Override
    public void onTextValueChanged(CustomEditText editText, String newValue) {
        // Text set by the builder (answers, defaults) arrives while the field has no focus.
        if (field.isFocused() && newValue.length() >= Integer.parseInt(field.getI_MAX_CHAR_LENGTH())) {
            owner.showAlertForField(owner.textMessages.getERROR_MAX_LENGTH_REACHED(), field);
        }
    }
}
