/*
 * Button listener that opens the system wireless settings screen through the fragment's activity;
 * the dialog is not dismissed here.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
	final FormFragment fragment;

	WirelessSettingsListener(FormFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.fragment.activity.startActivity(new Intent(
				"android.settings.WIRELESS_SETTINGS"));
	}
}
