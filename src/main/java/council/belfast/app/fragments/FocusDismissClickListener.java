package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusDismissClickListener implements android.content.DialogInterface.OnClickListener {

    final UserDetailsFragment2 owner;
    final CustomEditText text;

    FocusDismissClickListener(UserDetailsFragment2 userDetailsFragment2, CustomEditText customEditText) {
        owner = userDetailsFragment2;
        text = customEditText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses first, then gives focus back to the field, so the user returns to that input
        // to correct it.
        dialog.dismiss();
        text.requestFocus();
    }
}
