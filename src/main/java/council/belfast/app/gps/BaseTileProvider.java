package council.belfast.app.gps;

import com.google.android.gms.maps.model.UrlTileProvider;

import council.belfast.app.utils.Logger;

import java.net.URL;

public abstract class BaseTileProvider extends UrlTileProvider {
    /**
     * Half-width of the EPSG:3857 world in metres on each axis.
     */
    private static final double[] worldBounds = {-20037508.34789244d, 20037508.34789244d};
    private String attribution = "";

    public BaseTileProvider(int tileWidth, int tileHeight) {
        super(tileWidth, tileHeight);
    }

    /**
     * Returns the bounding box, in the native EPSG:3857 coordinate system, of
     * the given tile coordinates.
     *
     * @param x the x index of the tile.
     * @param y the y index of the tile.
     * @param zoom the zoom level of the tile.
     * @return an array containing the minX,maxX,minY,maxY coordinates of this
     *         tile's bounds.
     */
    protected double[] getTileBounds(int x, int y, int zoom) {
        Logger.logError(getClass(), "===============ZOOOM==============="+zoom);
        // World width divided by 2^zoom: zoom 0 gives 40075016.68 and zoom 1 gives 20037508.34.
        double tileSize = (worldBounds[1] * 2.0d) / Math.pow(2.0d, zoom);
        double minX = worldBounds[0] + (x * tileSize);
        double maxX = worldBounds[0] + ((x + 1) * tileSize);
        // Tile rows count down from the top edge. For example, x=0, y=0, zoom=1 gives X
        // -20037508.34..0 and Y 0..20037508.34.
        double minY = worldBounds[1] - ((y+1) * tileSize);
        double maxY = worldBounds[1] - (y * tileSize);
        return new double[] {minX, maxX, minY, maxY};
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        // A null URL means no tile for these coordinates; subclasses supply real URLs.
        return null;
    }
}
