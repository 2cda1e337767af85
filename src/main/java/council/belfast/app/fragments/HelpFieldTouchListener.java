package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpFieldTouchListener extends DynamicFormFragment.FieldViewHolder {
    final ITEM item;

    final DynamicFormFragment form;

    /**
     * Shows the item's help text when the field value is touched. Returns true for every touch
     * event.
     */
    HelpFieldTouchListener(DynamicFormFragment form_, TextView fieldValue, ITEM item_) {
        form_.super(fieldValue);
        this.form = form_;
        this.item = item_;
    }

    @Override
	public boolean onHelpTouch(MotionEvent event) {
		form.showHelpText(item.getI_HELP_TEXT());
		return true;
	}

}
