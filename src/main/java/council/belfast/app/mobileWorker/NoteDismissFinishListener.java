/*
 * Dialog button handler for a MWAddNoteActivity NotesLoadTask that dismisses the dialog and then
 * finishes the activity held by the task, whichever button was pressed.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class NoteDismissFinishListener implements DialogInterface.OnClickListener {
    final MWAddNoteActivity.NotesLoadTask noteCallback;

    NoteDismissFinishListener(MWAddNoteActivity.NotesLoadTask notesLoadTask) {
        this.noteCallback = notesLoadTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.noteCallback.activity.finish();
    }
}
