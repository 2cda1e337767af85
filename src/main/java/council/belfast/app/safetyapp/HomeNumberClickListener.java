/*
 * Opens the SMS-or-call options dialog for the contact's home number, which is read from the
 * owner's contact when clicked.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class HomeNumberClickListener implements View.OnClickListener {
    private final ContactDetailsFragment owner;

    HomeNumberClickListener(ContactDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showContactOptions(owner.contactInfo.getHomeNumber());
    }
}
