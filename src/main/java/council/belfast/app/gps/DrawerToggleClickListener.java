package council.belfast.app.gps;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Listener for the drawer toggle UI on the map. This button toggles between the
 * show/hide states.
 */
class DrawerToggleClickListener implements OnClickListener {
  final MCSMapActivity mapActivity;

  DrawerToggleClickListener(MCSMapActivity activity) {
    mapActivity = activity;
  }

  public void onClick(View v) {
    // An open drawer is closed, a closed one opened. Both calls act on the left edge.
    if (mapActivity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
      mapActivity.drawerLayout.closeDrawer(Gravity.LEFT);
    } else {
      mapActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
  }
}
