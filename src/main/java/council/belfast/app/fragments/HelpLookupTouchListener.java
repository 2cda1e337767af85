/*
 * On a drawable touch, hands the item's help text together with the related field to the owner's
 * showAlertForField, rather than to plain showMessage, and returns true.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.ITEM;

class HelpLookupTouchListener extends FormFieldFragment.DrawableTouchListener {
    final FormFieldFragment owner;
    final ITEM item;
    final CustomEditText textField;

    HelpLookupTouchListener(FormFieldFragment fragment, TextView layoutIcon, ITEM itm, CustomEditText field) {
        // The qualified super call binds the inner DrawableTouchListener to this fragment
        // instance.
        fragment.super(layoutIcon);
        this.owner = fragment;
        this.item = itm;
        this.textField = field;
    }

    @Override
    public boolean onDrawableTouched(MotionEvent event) {
        owner.showAlertForField(item.getI_HELP_TEXT(), textField);
        return true;
    }
}
