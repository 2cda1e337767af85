/*
 * Dialog button handler that starts the system wireless settings screen.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system wireless settings through the standard WIRELESS_SETTINGS intent action. The
 * dialog is not closed here.
 */
class NestedTabsWirelessSettingsListener implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  NestedTabsWirelessSettingsListener(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      // This goes through the fragment's activity field, which must be set by the time the button
      // is pressed.
      this.fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
  }
}
