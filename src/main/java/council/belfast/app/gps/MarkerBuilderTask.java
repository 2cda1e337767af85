/*
 * Builds map markers for the activity's nearby incident reports. For each report it downloads the
 * marker image from its URL, doubles its size, and combines it with the report's info text and
 * coordinates into marker options. Network reads happen here, while every change to the map is
 * posted to the UI thread through MarkerAddTask. Intermediate values live in shared activity
 * fields (url, bitmap, iconBitmap, address, latLng), so each report overwrites the previous
 * report's values.
 */
package council.belfast.app.gps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.utils.Logger;

import java.net.URL;
import java.util.ArrayList;

class MarkerBuilderTask implements Runnable {
    final MCSMapActivity mapActivity;

    MarkerBuilderTask(MCSMapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public void run() {
        // With no reports loaded, nothing is built and no markers are posted.
        if (mapActivity.nearbyIncidents != null) {
            final ArrayList<MarkerOptions> markerList = new ArrayList<MarkerOptions>();

            for (int i = 0; i < mapActivity.nearbyIncidents.getREPORTS().size(); i++) {

                Logger.logError(getClass(), "date reported::::::::"
                        + mapActivity.nearbyIncidents.getREPORTS().get(i)
                        .getDATE_REPORTED());
                // A failure for one report, such as a bad URL, a failed download or unparsable
                // coordinates, is caught and printed, and only that report is skipped; the others
                // still get markers.
                try {

                    mapActivity.url = new URL(mapActivity.nearbyIncidents.getREPORTS().get(i)
                            .getMARKER_URL());
                    mapActivity.bitmap = BitmapFactory.decodeStream(mapActivity.url.openConnection()
                            .getInputStream());
                    // The icon is doubled in both directions without filtering; for example a
                    // 16x24 image becomes 32x48.
                    mapActivity.iconBitmap = Bitmap.createScaledBitmap(mapActivity.bitmap,
                            mapActivity.bitmap.getWidth() * 2, mapActivity.bitmap.getHeight() * 2, false);

                    // If a report has no INFO_STRING, address is cleared so no earlier report's
                    // text is shown.
                    if (mapActivity.nearbyIncidents != null
                            && mapActivity.nearbyIncidents.getREPORTS().get(i)
                            .getINFO_STRING() != null)
                        mapActivity.address = mapActivity.nearbyIncidents.getREPORTS().get(i)
                                .getINFO_STRING();
                    else
                        mapActivity.address = "";

                    // LATITUDE and LONGITUDE arrive as strings; Double.parseDouble throws on null
                    // or non-numeric text, which sends the report to the catch block.
                    mapActivity.latLng = new LatLng(Double
                            .parseDouble(mapActivity.nearbyIncidents.getREPORTS().get(i)
                                    .getLATITUDE()),
                            Double.parseDouble(mapActivity.nearbyIncidents.getREPORTS()
                                    .get(i).getLONGITUDE()));
                    Logger.logError(getClass(), "====Address==="
                            + mapActivity.nearbyIncidents.getREPORTS().get(i)
                            .getDATE_REPORTED());
                    // Each "</tr>" in the info text gets a "<br>" after it, so when
                    // MarkerInfoWindowAdapter renders the title as HTML each table row ends with a
                    // line break.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(mapActivity.latLng)
                            .title(mapActivity.address.replace("</tr>", "</tr><br>"))
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(mapActivity.iconBitmap))
                            .draggable(false);
                    markerList.add(markerOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Markers are posted only after the whole loop, one Runnable per option in report
            // order, so reports that failed never reach the map.
            for (final MarkerOptions markerOptions : markerList) {
                mapActivity.runOnUiThread(new MarkerAddTask(this, markerOptions));
            }
        }
    }
}
