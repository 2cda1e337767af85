/*
 * Opens the SMS-or-call options dialog for the contact's mobile number, which is read from the
 * owner's contact when clicked.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class MobileNumberClickListener implements View.OnClickListener {
    private final ContactDetailsFragment owner;

    MobileNumberClickListener(ContactDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showContactOptions(owner.contactInfo.getMobileNumber());
    }
}
