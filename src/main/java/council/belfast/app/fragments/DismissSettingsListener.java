/*
 * Dialog button handler for AddNoteFragment that only closes the dialog; every button has this
 * same effect, whatever its which value.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissSettingsListener implements android.content.DialogInterface.OnClickListener {

    DismissSettingsListener(AddNoteFragment addnotefragment)
    {
        owner = addnotefragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final council.belfast.app.fragments.AddNoteFragment owner;
}
