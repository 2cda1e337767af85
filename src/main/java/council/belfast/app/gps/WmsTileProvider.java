/*
 * Supplies tile URLs for a WMS overlay by filling the four %f placeholders in a template with each
 * tile's bounds from BaseTileProvider.getTileBounds.
 */
package council.belfast.app.gps;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

final class WmsTileProvider extends BaseTileProvider {
    private final String urlTemplate;

    WmsTileProvider(int tileWidth, int tileHeight, String urlTemplate) {
        super(tileWidth, tileHeight);
        this.urlTemplate = urlTemplate;
    }

    @Override
    public synchronized URL getTileUrl(int x, int y, int zoom) {
        double[] bb = getTileBounds(x, y, zoom);
        // getTileBounds returns minX, maxX, minY, maxY, so indices 0, 2, 1, 3 put them in BBOX
        // order minX, minY, maxX, maxY. Locale.UK keeps a dot as the decimal separator.
        String s = String.format(Locale.UK, urlTemplate, bb[0], bb[2], bb[1], bb[3]);
        Log.d("WMSDEMO", s);
        try {
            return new URL(s);
        } catch (MalformedURLException e) {
            throw new AssertionError(e);
        }
    }
}
