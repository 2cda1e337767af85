package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {

    final TabCategoryFragment owner;

    DismissClickListener3(TabCategoryFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Only dismisses the dialog. No other state changes.
     */
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
