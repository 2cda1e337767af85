/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as an undo
 * command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateUndoClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateUndoClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.editor.undo();
    }
}
