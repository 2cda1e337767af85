/*
 * Dialog button handler that only dismisses the dialog it belongs to; the LoginFragment it stores
 * is never read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;

    CloseDialogListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
