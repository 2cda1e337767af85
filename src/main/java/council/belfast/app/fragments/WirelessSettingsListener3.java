package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * OK button of the offline dialog; opens the system wireless settings.
 */
class WirelessSettingsListener3
implements DialogInterface.OnClickListener {
  final TabWebFragment fragment;

  WirelessSettingsListener3(TabWebFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    Intent i = new Intent("android.settings.WIRELESS_SETTINGS");
    fragment.activity.startActivity(i);
  }
}
