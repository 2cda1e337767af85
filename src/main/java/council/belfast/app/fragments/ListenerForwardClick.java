/*
 * Sends every click it receives, unchanged, to the button listener of the fragment it was built
 * with.
 */
package council.belfast.app.fragments;

import android.view.View;

class ListenerForwardClick implements View.OnClickListener {
    final FormFieldFragment owner;

    ListenerForwardClick(FormFieldFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.buttonListener.onButtonClicked(view);
    }
}
