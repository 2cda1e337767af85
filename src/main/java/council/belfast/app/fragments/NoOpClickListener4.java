package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Button handler with an empty body; the owner reference is stored but never read.
 */
class NoOpClickListener4 implements android.content.DialogInterface.OnClickListener {

    final UserDetailsFragment2 owner;

    NoOpClickListener4(UserDetailsFragment2 userDetailsFragment2) {
        owner = userDetailsFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
