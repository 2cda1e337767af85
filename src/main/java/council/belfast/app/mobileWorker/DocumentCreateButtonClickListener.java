/*
 * Opens the document save dialog by handing the clicked view to the activity's showSaveDialog;
 * nothing is saved directly here.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateButtonClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateButtonClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSaveDialog(v);
    }
}
