/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as an italic
 * command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateItalicClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateItalicClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.editor.setItalic();

    }
}
