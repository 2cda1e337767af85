package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener {
    final AddNoteFragment host;

    NoOpClickListener2(AddNoteFragment fragment) {
        host = fragment;
    }

    /**
     * This handler is empty, so pressing the button runs only the dialog's own handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
