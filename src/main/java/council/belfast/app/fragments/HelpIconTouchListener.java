package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.ITEM;

/**
 * Shows the item's help text together with the field when the help icon is touched.
 */
class HelpIconTouchListener extends DynamicFormFragment.FieldViewHolder {
    final ITEM item;
    final DynamicFormFragment form;
    final CustomEditText textField;

    HelpIconTouchListener(DynamicFormFragment form_, TextView view, ITEM item_, CustomEditText editText_) {
        form_.super(view);
        this.form = form_;
        this.item = item_;
        this.textField = editText_;
    }

    @Override
	public boolean onHelpTouch(MotionEvent event) {
		form.showHelpWithField(item.getI_HELP_TEXT(), textField);
		// Returns true for every touch event.
		return true;
	}
}
