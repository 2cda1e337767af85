/*
 * On every value change of a parent lookup field, asks the owner to reset the fields tied to it.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;

/**
 * When a lookup field that other fields depend on gets a new value, those dependent fields are
 * reset, since their choices were made for the old value.
 */
class ParentItemWatcher extends FormFieldFragment.EditTextWatcher {
    final FormFieldFragment owner;

    ParentItemWatcher(FormFieldFragment fragment, CustomEditText field) {
        // EditTextWatcher is inner to FormFieldFragment, so the qualified super call binds this
        // watcher to the fragment.
        fragment.super(field);
        this.owner = fragment;
    }

    @Override
    public void onTextValueChanged(CustomEditText field, String newValue) {
        // The owner receives the field itself along with its I_ID.
        owner.resetChildFieldsByParent(field, field.getI_ID());
    }
}
