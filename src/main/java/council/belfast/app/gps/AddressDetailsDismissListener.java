/*
 * OK-button handler for the alert shown when an address-details request returns a server message;
 * it only closes the dialog.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;

class AddressDetailsDismissListener implements DialogInterface.OnClickListener {
    final LLPGActivity.AddressDetailsTask addressDetailsTask;

    AddressDetailsDismissListener(LLPGActivity.AddressDetailsTask addressDetailsTask) {
        this.addressDetailsTask = addressDetailsTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
