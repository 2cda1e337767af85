/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as a
 * strike-through command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateStrikeThroughClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateStrikeThroughClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.editor.setStrikeThrough();
    }
}
