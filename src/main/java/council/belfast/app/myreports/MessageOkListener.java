/*
 * Dismisses the dialog when clicked, whatever the button index, so one instance can be attached to
 * any button of that dialog.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * OK button of the server message dialog. It only dismisses the dialog and does no other work
 * with the activity.
 */
class MessageOkListener
        implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    MessageOkListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
