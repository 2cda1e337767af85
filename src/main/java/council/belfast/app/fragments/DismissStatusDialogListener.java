/*
 * Button handler for a FormFragment dialog; one instance can be set on several buttons, because
 * which never changes what happens.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissStatusDialogListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    DismissStatusDialogListener(FormFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * Only closes the dialog; the held fragment is not touched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
