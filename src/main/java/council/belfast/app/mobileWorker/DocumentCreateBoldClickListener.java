/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as a bold
 * command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateBoldClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateBoldClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.editor.setBold();
    }
}
