/*
 * Starts the system wireless settings screen through HomeFragment's hostActivity. The handler
 * itself leaves the dialog untouched.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsFormListener implements DialogInterface.OnClickListener {
   final HomeFragment holder;

   OpenWirelessSettingsFormListener(HomeFragment holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.holder.hostActivity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
   }
}
