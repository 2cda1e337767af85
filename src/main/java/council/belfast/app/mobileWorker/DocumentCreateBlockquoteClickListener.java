/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as a
 * blockquote command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateBlockquoteClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateBlockquoteClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setBlockquote();
    }
}
