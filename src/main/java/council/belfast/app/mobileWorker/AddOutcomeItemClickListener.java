/*
 * Handles a tap in the outcome picker dialog: it stores the chosen outcome on the activity, shows
 * its name, resets any result selection, then closes the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;


class AddOutcomeItemClickListener implements AdapterView.OnItemClickListener {
    final AddOutcomeActivity activity;
    final Dialog dialog;

    AddOutcomeItemClickListener(AddOutcomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.selectedOutcome = activity.outcomeChoices.get(position);
        activity.outcomeNameEdit.setText(activity.selectedOutcome.getOUTCOME_NAME());
        // The result list is reset only once it exists; emptying it and blanking the result field
        // means a result must be picked again for the new outcome.
        if (activity.resultChoices != null) {
            activity.resultChoices.clear();
            activity.outcomeResultEdit.setText("");
            activity.outcomeResultEdit.setHint(activity.messages.getRESULT());
        }

        dialog.dismiss();
    }

}
