/*
 * Opens the owner's email chooser addressed to the contact's home email, which is read when
 * clicked rather than when the listener is attached.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class HomeEmailClickListener implements View.OnClickListener {
    private final ContactDetailsFragment owner;

    HomeEmailClickListener(ContactDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendEmail(owner.contactInfo.getHomeEmail());
    }
}
