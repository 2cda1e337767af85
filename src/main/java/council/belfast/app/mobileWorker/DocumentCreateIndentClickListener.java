/*
 * The DocumentCreateActivity reference is the only state. Each tap issues one indent command to
 * whatever editor the activity holds at that moment.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

/**
 * Toolbar button that sends an indent command to the rich text editor.
 */
class DocumentCreateIndentClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateIndentClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setIndent();
    }
}
