/*
 * Applies heading level 2 through the editor's setHeading on each click; levels one to six each
 * have a separate listener.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateHeadingTwoClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateHeadingTwoClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.editor.setHeading(2);

    }
}
