/*
 * Bound to one map-type dialog; dismissing it leaves the map's type and the three buttons' colours
 * exactly as they were.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the map-type dialog: closes it, nothing else changes.
 */
class MapSettingsCancelListener implements View.OnClickListener {
    final MapActivity activity;
    final Dialog dialog;

    MapSettingsCancelListener(MapActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
