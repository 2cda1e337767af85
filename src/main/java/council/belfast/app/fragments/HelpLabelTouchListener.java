/*
 * Touch listener for a field label. When onDrawableTouched fires, it shows the item's help text
 * through form.showMessage.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpLabelTouchListener extends FormFieldFragment.DrawableTouchListener {
    final ITEM item;

    final FormFieldFragment form;

    HelpLabelTouchListener(FormFieldFragment form_, TextView label, ITEM item_) {
        // The inner-class superclass constructor must run against the form instance form_.
        form_.super(label);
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
