/*
 * Dialog button handler that opens the system wireless settings screen through the council info
 * fragment's activity; it is used as OK when no network is available.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class CouncilInfoWirelessListener implements DialogInterface.OnClickListener {
    final CouncilInfoFragment owner;

    CouncilInfoWirelessListener(CouncilInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
