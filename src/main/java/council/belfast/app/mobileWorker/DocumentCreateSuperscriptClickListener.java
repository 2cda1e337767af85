/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as a
 * superscript command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateSuperscriptClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateSuperscriptClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setSuperscript();
    }
}
