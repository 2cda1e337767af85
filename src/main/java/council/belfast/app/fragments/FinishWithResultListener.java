/*
 * Dialog button handler that closes the dialog, sets RESULT_OK on the form fragment's host
 * activity and finishes it, so a caller that started it for a result receives success.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.DialogInterface;

class FinishWithResultListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    FinishWithResultListener(FormFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        fragment.activity.setResult(Activity.RESULT_OK);
        fragment.activity.finish();
    }
}
