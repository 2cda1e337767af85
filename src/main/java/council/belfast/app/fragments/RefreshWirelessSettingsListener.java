/*
 * Dialog button handler that reaches through the given RefreshListener to its owner's activity and
 * starts the system wireless settings screen from that activity.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Positive button of the no-network dialog. It opens the system wireless settings and does not
 * retry the refresh.
 */
class RefreshWirelessSettingsListener implements DialogInterface.OnClickListener{
	final RefreshListener refreshListener;

	RefreshWirelessSettingsListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The owner and its activity are read when the button is pressed, not when this listener
		// is built.
		refreshListener.owner.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
