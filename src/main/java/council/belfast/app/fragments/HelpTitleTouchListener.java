/*
 * Touch listener for a field title. When onDrawableTouched fires, it shows the item's help text
 * through form.showMessage.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTitleTouchListener extends FormFieldFragment.DrawableTouchListener{
	final ITEM item;

    final FormFieldFragment form;

    HelpTitleTouchListener(FormFieldFragment form_, TextView fieldTitle, ITEM item_) {
        // The inner-class superclass constructor is bound to form_ through the qualified super
        // call.
        form_.super(fieldTitle);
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
