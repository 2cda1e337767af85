/*
 * Holds a DocumentCreateActivity and reads its editor field on each tap, so the editor must exist
 * before this button is used.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

/**
 * Toolbar button that sends a left-align command to the rich text editor.
 */
class DocumentCreateAlignLeftClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateAlignLeftClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignLeft();
    }
}
