package council.belfast.app.fragments;

import android.content.DialogInterface;

class ReportActionListener implements android.content.DialogInterface.OnClickListener {

    final String action;
    final int position;

    ReportActionListener(MobileWorkerListFragment mobileworkerlistfragment, String selectedAction, int selectedPosition)
    {
        owner = mobileworkerlistfragment;
        action = selectedAction;
        position = selectedPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // The match is exact and case-sensitive. Only "Reports" goes to access$1600. Any other
        // action, including a different casing, goes to access$1800 with the same position.
        if(action.equals("Reports"))
            MobileWorkerListFragment.access$1600(owner, position);
        else
            MobileWorkerListFragment.access$1800(owner, position);
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
