package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTextTouchListener3 extends DynamicFormFragment.FieldViewHolder {

    final DynamicFormFragment owner;
    final ITEM item;

    HelpTextTouchListener3(DynamicFormFragment dynamicFormFragment, TextView textView, ITEM item2) {
        // The qualified super call is required because FieldViewHolder is an inner class of
        // DynamicFormFragment.
        dynamicFormFragment.super(textView);
        owner = dynamicFormFragment;
        item = item2;
    }

    @Override
    public boolean onHelpTouch(MotionEvent motionEvent) {
        // Returning true marks the touch as handled.
        DynamicFormFragment.showHelpText(owner, item.getI_HELP_TEXT());
        return true;
    }
}
