/*
 * Handles the Send SMS choice in the contact options dialog: closes the dialog, then opens an SMS
 * composer for the stored number with a prefilled body giving the contact's name and the
 * fragment's last geocoded address.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsOptionListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ContactDetailsFragment fragment;
    private final String number;

    SmsOptionListener(ContactDetailsFragment fragment, Dialog dialog, String number) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The sms: URI carries the recipient, and the message text travels in the sms_body extra.
        sendIntent.setData(Uri.parse("sms:" + number));
        sendIntent.putExtra("sms_body",
                "Hi " + fragment.contactInfo.getName() + ", My current location is " + fragment.address);
        fragment.startActivity(sendIntent);
    }
}
