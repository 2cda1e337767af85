/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as a PDF
 * link insertion, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreatePdfLinkClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreatePdfLinkClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.insertPdfLink();
    }
}
