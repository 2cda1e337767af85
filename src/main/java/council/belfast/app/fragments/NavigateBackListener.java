/*
 * Dialog button handler that closes the dialog and leaves the messages screen by popping the
 * activity's fragment back stack at once.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NavigateBackListener implements android.content.DialogInterface.OnClickListener {

    NavigateBackListener(MessagesFragment messagesfragment)
    {
        owner = messagesfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Same steps as PopBackListener: dismiss first, then getSupportFragmentManager().popBackStackImmediate() on the owner's activity.
        dialog.dismiss();
        // popBackStackImmediate runs synchronously and returns false, removing nothing, when the
        // back stack is empty.
        owner.activity.getSupportFragmentManager().popBackStackImmediate();
    }

    final council.belfast.app.fragments.MessagesFragment owner;
}
