/*
 * Toggles the editor text colour between red and black, starting with red on the first click.
 */
package council.belfast.app.mobileWorker;

import android.graphics.Color;
import android.view.View;

class DocumentCreateTextColorClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    /**
     * Flips after each click; false means the next click applies red.
     */
    boolean colorToggled;

    DocumentCreateTextColorClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setTextColor(colorToggled ? Color.BLACK : Color.RED);
        colorToggled = !colorToggled;

    }
}
