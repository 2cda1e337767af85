/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as a
 * subscript command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateSubscriptClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateSubscriptClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setSubscript();
    }
}
