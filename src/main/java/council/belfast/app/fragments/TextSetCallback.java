package council.belfast.app.fragments;

import council.belfast.app.EditTextField;

class TextSetCallback implements com.a.a.a.c {
    final FormFieldFragment owner;
    final EditTextField targetField;

    TextSetCallback(FormFieldFragment fragment, EditTextField field) {
        owner = fragment;
        targetField = field;
    }

    @Override
    public void a(String updatedVal) {
        // Puts the received string into the field as given, with no formatting or checks.
        targetField.setText(updatedVal);
    }
}
