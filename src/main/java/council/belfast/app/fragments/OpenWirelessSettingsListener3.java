package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system wireless settings from the owning fragment's activity.
 */
class OpenWirelessSettingsListener3
implements DialogInterface.OnClickListener {
  final ReportDetailsFragment fragment;

  OpenWirelessSettingsListener3(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    Intent i = new Intent("android.settings.WIRELESS_SETTINGS");
    fragment.activity.startActivity(i);
  }
}
