/*
 * Handles a dialog button during a notes fetch. Any button press dismisses the dialog and then
 * finishes the activity that owns the task, which closes the notes screen.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final NotesDisplayActivity.NotesFetchTask task;

    ExitDialogClickListener(NotesDisplayActivity.NotesFetchTask notesFetchTask) {
        task = notesFetchTask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        task.activity.finish();
    }
}
