/*
 * Dialog button listener for ReportDetailsFragment that launches the wireless settings screen,
 * starting it through the fragment's activity field rather than through the fragment itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system wireless settings from the owning fragment's activity.
 */
class ReportDetailsWirelessSettingsListener
implements DialogInterface.OnClickListener {
  final ReportDetailsFragment fragment;

  ReportDetailsWirelessSettingsListener(ReportDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    Intent i = new Intent("android.settings.WIRELESS_SETTINGS");
    // fragment.activity must be non-null when the button is pressed, or this call fails.
    fragment.activity.startActivity(i);
  }
}
