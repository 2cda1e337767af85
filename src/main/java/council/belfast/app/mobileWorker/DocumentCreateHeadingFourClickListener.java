/*
 * Applies heading level 4 through the editor's setHeading on each click; levels one to six each
 * have their own listener like this one.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class DocumentCreateHeadingFourClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateHeadingFourClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.editor.setHeading(4);

    }
}
