package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpHintTouchListener extends DynamicFormFragment.FieldViewHolder {
	final ITEM context;

    final DynamicFormFragment form;

    /**
     * Shows the item's help text when the hint is touched. Returns true for every touch event.
     */
    HelpHintTouchListener(DynamicFormFragment form_, TextView fieldHint, ITEM item) {
        form_.super(fieldHint);
        this.form = form_;
        this.context = item;
    }

    @Override
	public boolean onHelpTouch(MotionEvent event) {
		form.showHelpText(this.context.getI_HELP_TEXT());
		return true;
	}
}
