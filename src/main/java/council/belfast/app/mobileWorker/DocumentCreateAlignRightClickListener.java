/*
 * Reads activity.editor when clicked, not at construction, so it works as long as the editor
 * exists when the right-align button is tapped.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

/**
 * Toolbar button that sends a right-align command to the rich text editor.
 */
class DocumentCreateAlignRightClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateAlignRightClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignRight();
    }
}
