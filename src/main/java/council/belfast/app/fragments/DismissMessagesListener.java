/*
 * Dialog button handler for MessagesFragment that only closes the pressed dialog and leaves the
 * screen in place, unlike NavigateBackListener, which also pops the back stack.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissMessagesListener implements android.content.DialogInterface.OnClickListener {

    DismissMessagesListener(MessagesFragment messagesfragment)
    {
        owner = messagesfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final council.belfast.app.fragments.MessagesFragment owner;
}
