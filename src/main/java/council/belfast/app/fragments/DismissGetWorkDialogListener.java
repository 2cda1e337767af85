/*
 * FormFragment dialog handler that ignores the button index and calls dismiss(), which also fires
 * the dialog's OnDismissListener if one is set.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes its own dialog.
 */
class DismissGetWorkDialogListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    DismissGetWorkDialogListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
