package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Button handler with an empty body; the owner reference is stored but never read.
 */
class NoOpClickListener4 implements android.content.DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment owner;

    NoOpClickListener4(RegisteredUserDetailsFragment userDetailsFragment) {
        owner = userDetailsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
