/*
 * Passes each click straight to the owning fragment's button listener, together with the view that
 * was clicked.
 */
package council.belfast.app.fragments;

import android.view.View;

class ButtonForwardClickListener implements View.OnClickListener {
    final FormFieldFragment owner;

    ButtonForwardClickListener(FormFieldFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.buttonListener.onButtonClicked(view);
    }
}
