/*
 * Dialog button handler that does nothing on click; the LoginFragment it stores is never read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;

    NoOpDialogListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
