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
        // The match is exact and case-sensitive. Only "Reports" goes to saveReportAsFinal. Any other
        // action, including a different casing, goes to saveTaskAsFinal with the same position.
        if(action.equals("Reports"))
            owner.saveReportAsFinal(position);
        else
            owner.saveTaskAsFinal(position);
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
