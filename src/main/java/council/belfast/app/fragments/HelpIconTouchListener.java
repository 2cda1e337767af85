/*
 * Touch listener for a help icon. When onDrawableTouched fires, it passes the item's help text
 * together with the linked CustomEditText to form.showAlertForField, unlike the other help
 * listeners, which only show a message.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.ITEM;

class HelpIconTouchListener extends FormFieldFragment.DrawableTouchListener {
    final ITEM item;
    final FormFieldFragment form;
    final CustomEditText textField;

    HelpIconTouchListener(FormFieldFragment form_, TextView view, ITEM item_, CustomEditText editText_) {
        // DrawableTouchListener is an inner class of the form, so its constructor is called on
        // form_.
        form_.super(view);
        this.form = form_;
        this.item = item_;
        this.textField = editText_;
    }

    @Override
	public boolean onDrawableTouched(MotionEvent event) {
		form.showAlertForField(item.getI_HELP_TEXT(), textField);
		// Returning true reports the touch as handled.
		return true;
	}
}
