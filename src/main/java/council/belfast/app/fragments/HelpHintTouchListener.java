/*
 * Touch listener for a field's hint view. When onDrawableTouched fires, it shows the help text of
 * the ITEM held in context through form.showMessage.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpHintTouchListener extends FormFieldFragment.DrawableTouchListener {
	final ITEM context;

    final FormFieldFragment form;

    HelpHintTouchListener(FormFieldFragment form_, TextView fieldHint, ITEM item) {
        // The inner-class superclass constructor is bound to form_ through the qualified super
        // call.
        form_.super(fieldHint);
        this.form = form_;
        this.context = item;
    }

    @Override
	public boolean onDrawableTouched(MotionEvent event) {
		form.showMessage(this.context.getI_HELP_TEXT());
		// Returning true reports the touch as handled.
		return true;
	}
}
