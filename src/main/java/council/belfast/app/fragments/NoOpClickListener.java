/*
 * Button handler for FormFragment dialogs. Its onClick body is empty, so a click runs no code of
 * its own.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    NoOpClickListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
