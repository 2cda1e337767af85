/*
 * Dialog button handler that only dismisses its dialog; the LoginFragment it stores is never read
 * in onClick.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissRegistrationListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;

    DismissRegistrationListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
