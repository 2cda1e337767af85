/*
 * Touch listener for a field's error view. When onDrawableTouched fires, it shows the item's help
 * text through form.showMessage.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpErrorTouchListener extends FormFieldFragment.DrawableTouchListener {
    final ITEM item;

    final FormFieldFragment form;

    HelpErrorTouchListener(FormFieldFragment form_, TextView fieldError, ITEM item_) {
        // DrawableTouchListener is an inner class of FormFieldFragment, so its constructor must be
        // called on a form instance.
        form_.super(fieldError);
        this.form = form_;
        this.item = item_;
    }

    @Override
	public boolean onDrawableTouched(MotionEvent event) {
		form.showMessage(item.getI_HELP_TEXT());
		// Returning true reports the touch as handled.
		return true;
	}
}
