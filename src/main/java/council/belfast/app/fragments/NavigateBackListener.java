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
        // Same steps as PopBackListener: dismiss first, then f().d() on the owner's activity.
        dialog.dismiss();
        owner.activity.f().d();
    }

    final council.belfast.app.fragments.MessagesFragment owner;
}
