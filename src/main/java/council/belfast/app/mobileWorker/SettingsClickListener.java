/*
 * Opens the system wireless settings screen from a dialog button, starting it through the activity
 * held by the toolbar listener passed in.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsClickListener implements DialogInterface.OnClickListener {
  final AllocateToolbarMenuListener parent;

  SettingsClickListener(AllocateToolbarMenuListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    parent.activity.startActivity(intent);

  }
}
