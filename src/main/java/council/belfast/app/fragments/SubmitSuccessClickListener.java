/*
 * Dialog button handler that keeps the fragment and the message that was shown; on click it only
 * compares the stored message with a fixed success text.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class SubmitSuccessClickListener implements DialogInterface.OnClickListener {

    final CategoryReportFragment owner;
    final String message;

    SubmitSuccessClickListener(CategoryReportFragment fragment, String message) {
        this.owner = fragment;
        this.message = message;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.message.equals("Details Submitted successfully.")) {
        }
    }

}
