/*
 * View click handler that asks the fragment to show its reject dialog with the localised reject
 * alert text, the row position fixed at construction and the segment current at click time.
 */
package council.belfast.app.fragments;

import android.view.View;

class RejectAlertClickListener implements android.view.View.OnClickListener {

    final int position;

    RejectAlertClickListener(MobileWorkerListFragment mobileworkerlistfragment, int selectedPosition)
    {
        owner = mobileworkerlistfragment;
        position = selectedPosition;
    }

    @Override
    public void onClick(View v)
    {
        owner.showRejectDialog(owner.textMsg.getMW_REJECT_ALERT_MSG(), position, MobileWorkerListFragment.currentSegment);
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
