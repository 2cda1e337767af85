package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTextTouchListener extends DynamicFormFragment.FieldViewHolder {
    final ITEM item;
    final DynamicFormFragment form;

    /**
     * Shows the item's help text when the help text view is touched. Returns true for every touch
     * event.
     */
    HelpTextTouchListener(DynamicFormFragment form_, TextView helpText, ITEM item_) {
        form_.super(helpText);
        this.form = form_;
        this.item = item_;
    }

    @Override
    public boolean onHelpTouch(MotionEvent event) {
        form.showHelpText(item.getI_HELP_TEXT());
        return true;
    }
}
