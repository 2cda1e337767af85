package council.belfast.app.gps;

import android.content.DialogInterface;

class MapLayerDialogListener implements DialogInterface.OnClickListener {
    final MCSMapActivity.MenuItemClickListener owner;

    MapLayerDialogListener(MCSMapActivity.MenuItemClickListener menuItemClickListener) {
        this.owner = menuItemClickListener;
    }

    /**
     * Runs for any item of the layer dialog; the chosen index is not read.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.owner.activity.drawerLayout.isDrawerOpen(3)) {
            this.owner.activity.drawerLayout.closeDrawer(3);
        }
    }
}
