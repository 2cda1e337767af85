package council.belfast.app.fragments;

import android.view.View;

/**
 * Forwards the click and the clicked view to the form's valueHandler.
 */
class ResetButtonClickListener implements View.OnClickListener {
    final DynamicFormFragment form;

    ResetButtonClickListener(DynamicFormFragment form_) {
        this.form = form_;
    }

    @Override
    public void onClick(View p1) {
        form.valueHandler.onValueClick(p1);
    }
}
