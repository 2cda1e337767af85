/*
 * Dialog button handler that starts the system wireless settings. The literal action string equals
 * Settings.ACTION_WIRELESS_SETTINGS, and the dialog is left to its own handling.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class CategoryReportWirelessSettingsListener implements DialogInterface.OnClickListener {

    final CategoryReportFragment owner;

    CategoryReportWirelessSettingsListener(CategoryReportFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Opens the system wireless settings screen through the owning fragment's activity.
        owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
