/*
 * Dialog button listener constructed with a TabCategoryFragment. owner keeps that fragment, but
 * onClick reads only the DialogInterface it is given.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class TabCategoryLoginRequiredDismissListener implements DialogInterface.OnClickListener {

    final TabCategoryFragment owner;

    TabCategoryLoginRequiredDismissListener(TabCategoryFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Only dismisses the dialog. No other state changes.
     */
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
