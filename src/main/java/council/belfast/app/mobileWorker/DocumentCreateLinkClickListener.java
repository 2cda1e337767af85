/*
 * Inserts a fixed hyperlink into the document through the editor on each click; both the link
 * address and its display text are hard-coded.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateLinkClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateLinkClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.insertLink("https://sample-user.example",
                "sample-user");
    }
}
