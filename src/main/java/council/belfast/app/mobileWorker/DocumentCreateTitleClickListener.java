/*
 * Confirm handler of the save dialog: it stores the typed title as the file name, closes the
 * dialog, then starts saving in the background.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class DocumentCreateTitleClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;
    final EditText titleInput;
    final Dialog dialog;

    DocumentCreateTitleClickListener(DocumentCreateActivity activity, EditText titleInput, Dialog dialog) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The file name is taken before the save task is created and started below.
        activity.fileName = titleInput.getText().toString();
        dialog.dismiss();
        // A fresh inner task object is built on every click and executed with an empty argument
        // array.
        DocumentCreateActivity.SaveDocumentTask saveDocumentTask = activity.new SaveDocumentTask();
        saveDocumentTask.execute(new String[0]);

    }
}
