/*
 * Forwards each click of a toolbar button to the document activity's rich text editor as a
 * centre-alignment command, holding no state of its own.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateAlignCenterClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateAlignCenterClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignCenter();
    }
}
