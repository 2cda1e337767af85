package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

/**
 * Shows the help text of one form item when its help area is touched.
 */
class HelpTextTouchListener4 extends FormFragment.HelpTouchListener {
    final ITEM item;
    final FormFragment owner;

    HelpTextTouchListener4(FormFragment ownerVar, TextView textView, ITEM item) {
        // Qualified super call, required because HelpTouchListener is an inner class of
        // FormFragment.
        ownerVar.super(textView);
        this.owner = ownerVar;
        this.item = item;
    }

    @Override
    public boolean onHelpTouch(MotionEvent motionEvent) {
        this.owner.showHelpText(this.item.getI_HELP_TEXT());
        return true;
    }
}
