/*
 * Stores the DocumentCreateActivity and looks up its editor on every tap, so each click applies
 * one outdent to the current editor.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

/**
 * Toolbar button that sends an outdent command to the rich text editor.
 */
class DocumentCreateOutdentClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateOutdentClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setOutdent();
    }
}
