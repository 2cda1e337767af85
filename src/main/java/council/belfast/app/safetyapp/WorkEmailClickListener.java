/*
 * Opens the owner's email chooser addressed to the contact's work email, which is read when
 * clicked rather than when the listener is attached.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class WorkEmailClickListener implements View.OnClickListener {
    private final ContactDetailsFragment owner;

    WorkEmailClickListener(ContactDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendEmail(owner.contactInfo.getWorkEmail());
    }
}
