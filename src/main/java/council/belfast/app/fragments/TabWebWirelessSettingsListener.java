/*
 * Dialog listener tied to a TabWebFragment. It reads fragment.activity only when clicked, so that
 * field must be set by then.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * OK button of the offline dialog; opens the system wireless settings.
 */
class TabWebWirelessSettingsListener
implements DialogInterface.OnClickListener {
  final TabWebFragment fragment;

  TabWebWirelessSettingsListener(TabWebFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    // This action string is the same value as Settings.ACTION_WIRELESS_SETTINGS.
    Intent i = new Intent("android.settings.WIRELESS_SETTINGS");
    fragment.activity.startActivity(i);
  }
}
