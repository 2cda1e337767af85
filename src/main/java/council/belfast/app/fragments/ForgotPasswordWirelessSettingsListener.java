/*
 * Dialog button handler that starts the system wireless settings screen from the
 * ForgotPasswordActivity, leaving the dialog to its own button handling.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ForgotPasswordWirelessSettingsListener implements DialogInterface.OnClickListener {
    /**
     * Held so the handler has a Context to start the settings activity from.
     */
    final ForgotPasswordActivity activity;

    ForgotPasswordWirelessSettingsListener(ForgotPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the system wireless settings from the forgot-password activity; the dialog is not
        // dismissed here.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
