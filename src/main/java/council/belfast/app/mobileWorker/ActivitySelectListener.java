/*
 * Handles a tap in an activity picker dialog. It records the chosen entry on the outcome screen
 * and shows its name. It then resets any outcome and result already picked and closes the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.ACTIVITY;

class ActivitySelectListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final AddOutcomeActivity activity;

    ActivitySelectListener(AddOutcomeActivity adOutcomeActivity, Dialog dialog) {
        this.activity = adOutcomeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activityChoices directly, so the dialog's list must be built from that
        // list in the same order.
        activity.selectedActivity = activity.activityChoices.get(position);
        activity.activityNameEdit.setText(activity.selectedActivity.getACTIVITY_NAME());
        // Outcomes and results depend on the chosen activity, so a new choice empties both lists,
        // restores their hints and clears their selections. Lists that are null are skipped.
        if (activity.outcomeChoices != null) {
            activity.outcomeChoices.clear();
            activity.outcomeNameEdit.setText("");
            activity.outcomeNameEdit.setHint(activity.messages.getOUTCOME());
            activity.selectedOutcome = null;
        }
        if (activity.resultChoices != null) {
            activity.resultChoices.clear();
            activity.outcomeResultEdit.setText("");
            activity.outcomeResultEdit.setHint(activity.messages.getRESULT());
            activity.selectedResult = null;
        }
        dialog.dismiss();

    }
}
