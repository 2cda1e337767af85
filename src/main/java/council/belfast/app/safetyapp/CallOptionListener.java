/*
 * Built per dialog with the number to dial; on click it dismisses the dialog first and then starts
 * the dialer through the fragment.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Place a Call" in the contact options dialog: closes the dialog and opens the dialer with the
 * number.
 */
class CallOptionListener implements View.OnClickListener {
    final ContactDetailsFragment fragment;
    final Dialog dialog;
    final String number;

    CallOptionListener(ContactDetailsFragment fragment, Dialog dialog, String number) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
