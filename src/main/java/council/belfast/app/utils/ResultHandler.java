/*
 * Handler that passes each message's obj, cast to CharSequence, and arg1 to the view's filterNow.
 */
package council.belfast.app.utils;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final DelayAutoCompleteTextView view;

    ResultHandler(DelayAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.filterNow((CharSequence) msg.obj, msg.arg1);
    }
}
