/*
 * Dialog button handler for the council info screen that only dismisses its dialog; the stored
 * fragment is never read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CouncilInfoDismissListener implements DialogInterface.OnClickListener {
    final CouncilInfoFragment owner;

    CouncilInfoDismissListener(CouncilInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
