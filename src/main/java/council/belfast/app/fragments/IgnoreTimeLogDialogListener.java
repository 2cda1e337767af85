/*
 * A dialog button listener that holds a FormFragment. Clicking it runs no code of its own, so the
 * dialog only closes.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class IgnoreTimeLogDialogListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    IgnoreTimeLogDialogListener(FormFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * No-op handler; only the dialog's own behaviour happens.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
