/*
 * Forwards each click of a toolbar button to the document activity's rich text editor, scrolling
 * it back to the top; no state is kept.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateScrollTopClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateScrollTopClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.scrollToTop();
    }
}
