/*
 * Handles a tap in the result picker dialog by storing the chosen result on the activity, showing
 * its name and closing the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;


class AddOutcomeResultClickListener implements AdapterView.OnItemClickListener {
    final AddOutcomeActivity activity;
    final Dialog dialog;

    AddOutcomeResultClickListener(AddOutcomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes resultChoices directly, so the adapter must list results in the same
        // order as that list.
        activity.selectedResult = activity.resultChoices.get(position);
        activity.outcomeResultEdit.setText(activity.selectedResult.getRESULT_NAME());
        dialog.dismiss();
    }

}
