/*
 * Dialog button that ends document creation: it dismisses the dialog, then finishes the activity
 * with RESULT_OK.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.content.DialogInterface;

class DocumentCreateCloseClickListener implements DialogInterface.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateCloseClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The result is set before finish so that the calling screen receives RESULT_OK in its
        // activity result callback.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
