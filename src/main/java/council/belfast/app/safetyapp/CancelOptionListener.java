/*
 * Dismisses the contact options dialog it was built with; the clicked view is ignored and nothing
 * is passed back to the fragment.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel in the contact options dialog: closes it.
 */
class CancelOptionListener implements View.OnClickListener {
    final ContactDetailsFragment fragment;
    final Dialog dialog;

    CancelOptionListener(ContactDetailsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
