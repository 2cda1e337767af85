/*
 * Toggles a highlight on the editor text: the first click sets a yellow background, the next sets
 * it transparent, and so on in turn.
 */
package council.belfast.app.mobileWorker;

import android.graphics.Color;
import android.view.View;

class DocumentCreateTextBackgroundClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    /**
     * False until the first click; each listener instance keeps its own toggle state.
     */
    boolean backgroundToggled;

    DocumentCreateTextBackgroundClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setTextBackgroundColor(backgroundToggled ? Color.TRANSPARENT : Color.YELLOW);
        backgroundToggled = !backgroundToggled;
    }
}
