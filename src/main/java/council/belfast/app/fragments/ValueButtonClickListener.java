package council.belfast.app.fragments;

import android.view.View;

/**
 * Forwards the click and the clicked view to the form's buttonListener.
 */
class ValueButtonClickListener implements View.OnClickListener {
    final FormFieldFragment form;

    ValueButtonClickListener(FormFieldFragment form_) {
        this.form = form_;
    }

    @Override
    public void onClick(View p1) {
        form.buttonListener.onButtonClicked(p1);
    }
}
