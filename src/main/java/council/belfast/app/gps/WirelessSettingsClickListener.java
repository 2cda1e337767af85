/*
 * Dialog button handler created by the map's menu item listener; it starts the system wireless
 * settings screen through that listener's activity field, and it does not close the dialog itself.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements OnClickListener {
  final MCSMapActivity.MenuItemClickListener owner;
  
  WirelessSettingsClickListener(MCSMapActivity.MenuItemClickListener listener) {
    owner = listener;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int id) {
    // open the wireless settings screen
    owner.activity.startActivity(new Intent(
            Settings.ACTION_WIRELESS_SETTINGS));
  }
}
