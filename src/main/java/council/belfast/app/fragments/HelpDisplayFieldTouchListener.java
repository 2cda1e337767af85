/*
 * Touch handler for a help drawable on a form field's icon view that shows the captured ITEM's
 * help text through FormFieldFragment.showMessage whenever it is called.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpDisplayFieldTouchListener extends FormFieldFragment.DrawableTouchListener {
    final FormFieldFragment owner;
    /**
     * item must be non-null; its help text is fetched on each touch, not copied when the listener
     * is built.
     */
    final ITEM item;

    HelpDisplayFieldTouchListener(FormFieldFragment fragment, TextView layoutIcon, ITEM itm) {
        // DrawableTouchListener is an inner class of FormFieldFragment, so it needs the fragment
        // as its enclosing instance.
        fragment.super(layoutIcon);
        this.owner = fragment;
        this.item = itm;
    }

    /**
     * The event is not inspected, so any touch handed to this method produces the message.
     */
    @Override
    public boolean onDrawableTouched(MotionEvent event) {
        // Shows the item's help text and returns true to report the touch as handled.
        owner.showMessage(item.getI_HELP_TEXT());
        return true;
    }
}
