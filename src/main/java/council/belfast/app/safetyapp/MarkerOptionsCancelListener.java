/*
 * Bound to one marker options dialog; dismissing it starts neither directions nor details, and the
 * activity's state is left unchanged.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the marker options dialog: closes it, nothing else changes.
 */
class MarkerOptionsCancelListener implements View.OnClickListener {
    final MapActivity activity;
    final Dialog dialog;

    MarkerOptionsCancelListener(MapActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
