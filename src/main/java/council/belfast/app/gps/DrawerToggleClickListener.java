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
    // The result of f(Gravity.LEFT) chooses between calling e and d. Both calls act on the left
    // edge.
    if (mapActivity.drawerLayout.f(Gravity.LEFT)) {
      mapActivity.drawerLayout.e(Gravity.LEFT);
    } else {
      mapActivity.drawerLayout.d(Gravity.LEFT);
    }
  }
}
