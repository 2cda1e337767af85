/*
 * Dialog button handler that only dismisses its dialog; the LoginFragment it keeps is never read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;

    DismissOnlyClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
