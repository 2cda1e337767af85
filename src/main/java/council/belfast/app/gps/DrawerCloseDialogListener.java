/*
 * Dialog listener created by MCSMapActivity's menu item listener. It reaches the map activity
 * through owner.activity in order to use its drawerLayout.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.view.Gravity;

class DrawerCloseDialogListener implements DialogInterface.OnClickListener {
    final MCSMapActivity.MenuItemClickListener owner;

    DrawerCloseDialogListener(MCSMapActivity.MenuItemClickListener menuItemClickListener) {
        this.owner = menuItemClickListener;
    }

    /**
     * Cancel button of the no-network dialog shown from the side-bar menu. It closes the drawer
     * if it is open; the button index is not read.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        // Checking isDrawerOpen first makes the click harmless when the left drawer is already
        // closed.
        if (this.owner.activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            this.owner.activity.drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }
}
