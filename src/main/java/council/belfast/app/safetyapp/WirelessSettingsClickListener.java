/*
 * Dialog button handler that opens the system wireless settings screen from the owner's activity;
 * it does not dismiss the dialog itself.
 */
package council.belfast.app.safetyapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
	final QrScanFragment owner;

	WirelessSettingsClickListener(QrScanFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		owner.activity.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
	}
}
