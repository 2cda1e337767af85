/*
 * Button handler for the alert from MessagesFragment.showNoMessages, so closing that alert also
 * takes the user off the messages screen when a back stack entry exists.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class PopBackListener implements android.content.DialogInterface.OnClickListener {

    PopBackListener(MessagesFragment messagesfragment)
    {
        owner = messagesfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Dismisses the dialog first, then calls getSupportFragmentManager().popBackStackImmediate() on the owner's activity.
        owner.activity.getSupportFragmentManager().popBackStackImmediate();
    }

    final council.belfast.app.fragments.MessagesFragment owner;
}
