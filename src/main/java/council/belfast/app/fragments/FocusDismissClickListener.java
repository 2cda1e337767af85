/*
 * Dialog button handler that closes the dialog and then requests focus on the text field it was
 * given, so the user lands back on that field whichever button was tapped.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusDismissClickListener implements android.content.DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment owner;
    final CustomEditText text;

    FocusDismissClickListener(RegisteredUserDetailsFragment userDetailsFragment, CustomEditText customEditText) {
        owner = userDetailsFragment;
        text = customEditText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        text.requestFocus();
    }
}
