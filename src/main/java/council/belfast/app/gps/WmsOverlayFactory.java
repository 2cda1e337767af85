/*
 * Builds a WMS 1.3.0 GetMap URL template for an item's overlay and wraps it in a 256-pixel
 * WmsTileProvider, which later fills the BBOX placeholders for each tile.
 */
package council.belfast.app.gps;

import council.belfast.app.pojos.ITEM;

public class WmsOverlayFactory {

    public static BaseTileProvider createOverlay(ITEM item) {
        String layers = "";
        String styles = "";
        // Each layer code is followed by a comma and paired with one "default" style, so both
        // lists have the same number of entries; codes A and B give layers=A,B and
        // Styles=default,default.
        for (int i = 0; i < item.getI_LAYERS().size(); i++) {
            layers += item.getI_LAYERS().get(i).getI_OL_LAYER_CODE() + ",";
            styles += "default,";
        }
        // Strips the trailing comma; with no layers both strings stay empty.
        if (layers.endsWith(",")) {
            layers = layers.substring(0, layers.length() - 1);
        }
        if (styles.endsWith(",")) {
            styles = styles.substring(0, styles.length() - 1);
        }

        // The overlay URL is joined directly to Service=WMS, so it must already end in "?" or "&".
        // The four %f slots are left for String.format in WmsTileProvider.
        final String url = item.getI_MAP_OVERLAY_URL() + "Service=WMS"
                + "&version=1.3.0"
                + "&request=GetMap"
                + "&layers="
                + layers
                + "&BBOX=%f,%f,%f,%f"
                + "&width="
                + 256 + "&height=" + 256
                + "&format=image/png"
                + "&reproject=true"
                + "&Styles="
                + styles
                + "&CRS=EPSG:3857"
                + "&transparent=true";

        return new WmsTileProvider(256, 256, url);
    }
}
