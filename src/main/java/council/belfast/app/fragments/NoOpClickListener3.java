package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Adds no action. The dialog's own button handling still applies.
 */
class NoOpClickListener3 implements DialogInterface.OnClickListener {

    final CategoryReportFragment owner;

    NoOpClickListener3(CategoryReportFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
