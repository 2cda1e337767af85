/*
 * Does nothing when its dialog button is pressed; MyReportsRefreshListener passes it as the second
 * button handler of its no-connection dialog.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;

class NoOpDialogListener
        implements DialogInterface.OnClickListener {
    final MyReportsRefreshListener refreshListener;

    NoOpDialogListener(final MyReportsRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
