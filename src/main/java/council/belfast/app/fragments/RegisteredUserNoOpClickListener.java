/*
 * Gives a RegisteredUserDetailsFragment dialog button a listener object that carries its fragment
 * like the other listeners in this package, but pressing the button runs no code.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Button handler with an empty body; the owner reference is stored but never read.
 */
class RegisteredUserNoOpClickListener implements android.content.DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment owner;

    RegisteredUserNoOpClickListener(RegisteredUserDetailsFragment userDetailsFragment) {
        owner = userDetailsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
