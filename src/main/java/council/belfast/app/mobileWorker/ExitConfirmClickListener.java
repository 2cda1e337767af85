/*
 * Confirmation dialog button for the details screen that closes either the whole screen or just
 * the dialog, depending on the result string it was given.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;
    final String result;

    ExitConfirmClickListener(DetailsFragmentActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "1" means the work is done and the screen can close
        if (!result.isEmpty() && result.equalsIgnoreCase("1")) {
            dialog.dismiss();
            activity.finish();
        } else {
            // Any other value, including an empty string, only dismisses the dialog and keeps the
            // activity open; result must not be null, or isEmpty throws.
            dialog.dismiss();
        }

    }
}
