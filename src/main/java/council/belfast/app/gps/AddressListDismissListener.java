/*
 * OK-button handler for the alert that shows a server message from the address-list request; it
 * only closes the dialog.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;

class AddressListDismissListener implements DialogInterface.OnClickListener {
    final LLPGActivity.AddressListTask addressListTask;

    AddressListDismissListener(LLPGActivity.AddressListTask addressListTask) {
        this.addressListTask = addressListTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
