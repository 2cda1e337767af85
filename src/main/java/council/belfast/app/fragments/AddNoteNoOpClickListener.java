/*
 * Empty dialog button handler for an AddNoteFragment; with an AlertDialog, the button press still
 * closes the dialog after this returns.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class AddNoteNoOpClickListener implements DialogInterface.OnClickListener {
    final AddNoteFragment host;

    AddNoteNoOpClickListener(AddNoteFragment fragment) {
        host = fragment;
    }

    /**
     * This handler is empty, so pressing the button runs only the dialog's own handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
