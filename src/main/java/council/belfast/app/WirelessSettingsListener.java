/*
 * Dialog button handler that opens the system wireless settings screen from the login activity;
 * the dialog itself is left untouched by this handler.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {

	final UserLoginActivity activity;
	
	WirelessSettingsListener(UserLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int id) {
        // Launch Wireless Settings
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
    }
}
