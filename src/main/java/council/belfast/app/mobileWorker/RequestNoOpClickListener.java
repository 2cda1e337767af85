/*
 * Dialog button handler with an empty body; a press adds no action beyond the dialog's own default
 * handling.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestNoOpClickListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestNoOpClickListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
