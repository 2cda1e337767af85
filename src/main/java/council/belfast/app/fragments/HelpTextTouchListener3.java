/*
 * Touch handler for the drawable on a form field's text view. A touch on the drawable shows the
 * item's help text through the owner's showMessage, and the touch is reported as handled.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTextTouchListener3 extends FormFieldFragment.DrawableTouchListener {

    final FormFieldFragment owner;
    final ITEM item;

    HelpTextTouchListener3(FormFieldFragment dynamicFormFragment, TextView textView, ITEM item2) {
        // The qualified super call is required because DrawableTouchListener is an inner class of
        // FormFieldFragment.
        dynamicFormFragment.super(textView);
        owner = dynamicFormFragment;
        item = item2;
    }

    @Override
    public boolean onDrawableTouched(MotionEvent motionEvent) {
        owner.showMessage(item.getI_HELP_TEXT());
        return true;
    }
}
