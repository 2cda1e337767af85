/*
 * JavaScript-evaluator callback that replaces the EditTextField's text with the returned string
 * exactly as received, with no trimming or formatting.
 */
package council.belfast.app.fragments;

import com.evgenii.jsevaluator.interfaces.JsCallback;
import council.belfast.app.EditTextField;

class TextSetCallback implements JsCallback {
    final FormFieldFragment owner;
    final EditTextField targetField;

    TextSetCallback(FormFieldFragment fragment, EditTextField field) {
        owner = fragment;
        targetField = field;
    }

    @Override
    public void onResult(String updatedVal) {
        targetField.setText(updatedVal);
    }
}
