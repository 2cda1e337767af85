/*
 * Handles a tap in a details option dialog: it hides the keyboard, asks the details screen for a
 * status change confirmation and closes the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.AppUtils;

class DetailsOptionListener implements AdapterView.OnItemClickListener {
    final DetailsFragmentActivity activity;
    final String keyName;
    final String valueName;
    /**
     * Fixed at construction. It shadows the tapped row's position, which onItemClick does not use.
     */
    final int position;
    final Dialog dialog;

    DetailsOptionListener(DetailsFragmentActivity activity, String keyName,
            String valueName, int position, Dialog dialog) {
        this.activity = activity;
        this.keyName = keyName;
        this.valueName = valueName;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.hideKeyboard(activity, view);
        // this.position is passed rather than the parameter, so the tapped row reaches the alert
        // only through view.
        activity.showStatusChangeAlert(view, keyName, valueName, this.position);
        dialog.dismiss();
    }
}
