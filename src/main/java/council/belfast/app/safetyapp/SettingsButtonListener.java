/*
 * Delegates the click to MapActivity.showMapSettingsDialog; the clicked view itself is ignored, so
 * the same instance can serve any view.
 */
package council.belfast.app.safetyapp;

import android.view.View;

/**
 * Settings icon of the nearby map: opens the map-type dialog.
 */
class SettingsButtonListener implements View.OnClickListener {
    final MapActivity activity;

    SettingsButtonListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMapSettingsDialog();
    }
}
