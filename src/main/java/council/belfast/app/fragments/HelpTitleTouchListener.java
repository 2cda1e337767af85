package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTitleTouchListener extends DynamicFormFragment.FieldViewHolder{
	final ITEM item;

    final DynamicFormFragment form;

    /**
     * Shows the item's help text when the title is touched. Returns true for every touch event.
     */
    HelpTitleTouchListener(DynamicFormFragment form_, TextView fieldTitle, ITEM item_) {
        form_.super(fieldTitle);
        this.form = form_;
        this.item = item_;
    }

    @Override
	public boolean onHelpTouch(MotionEvent event) {
		form.showHelpText(item.getI_HELP_TEXT());
		return true;
	}
}
