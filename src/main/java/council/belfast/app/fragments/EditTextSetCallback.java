/*
 * Receives the string result of a JavaScript evaluation and writes it, unchanged, into the
 * CustomEditText given at construction, replacing its text.
 */
package council.belfast.app.fragments;

import com.evgenii.jsevaluator.interfaces.JsCallback;
import council.belfast.app.CustomEditText;

class EditTextSetCallback implements JsCallback {
    final FormFieldFragment owner;
    final CustomEditText targetField;

    EditTextSetCallback(FormFieldFragment fragment, CustomEditText field) {
        owner = fragment;
        targetField = field;
    }

    @Override
    public void onResult(String updatedVal) {
        targetField.setText(updatedVal);
    }
}
