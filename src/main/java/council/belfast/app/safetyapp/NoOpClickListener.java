/*
 * Dialog button handler with an empty body: a click does nothing here and leaves any closing to
 * the dialog itself.
 */
package council.belfast.app.safetyapp;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final QrScanFragment owner;

    NoOpClickListener(QrScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
