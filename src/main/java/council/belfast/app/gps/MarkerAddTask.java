/*
 * Runnable posted to the UI thread by MarkerBuilderTask; it adds one prepared marker to the map
 * and keeps the returned Marker in the activity's list, so it can be removed later.
 */
package council.belfast.app.gps;

import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.utils.Logger;

class MarkerAddTask implements Runnable {
  final MarkerBuilderTask builder;
  final MarkerOptions options;

  MarkerAddTask(MarkerBuilderTask task, MarkerOptions options) {
    builder = task;
    this.options = options;
  }

  @Override
  public void run() {
    builder.mapActivity.markers.add(builder.mapActivity.googleMap
      .addMarker(options));
    // latLng holds the builder's last position, which may not be this marker's.
    Logger.logError(this.getClass(), "=Test=Marker added===" + builder.mapActivity.latLng);
  }
}
