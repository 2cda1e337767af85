/*
 * Shows an item's help text when the drawable on a form field's TextView is touched, using the
 * touch handling in FormFieldFragment.DrawableTouchListener.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTextTouchListener4 extends FormFieldFragment.DrawableTouchListener {
    final ITEM item;
    final FormFieldFragment owner;

    HelpTextTouchListener4(FormFieldFragment ownerVar, TextView textView, ITEM item) {
        // Qualified super call, required because DrawableTouchListener is an inner class of
        // FormFieldFragment.
        ownerVar.super(textView);
        this.owner = ownerVar;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouched(MotionEvent motionEvent) {
        // The text comes from the ITEM captured at construction, and the method returns true for
        // every touch.
        this.owner.showMessage(this.item.getI_HELP_TEXT());
        return true;
    }
}
