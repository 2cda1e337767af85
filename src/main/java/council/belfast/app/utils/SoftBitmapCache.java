/*
 * Synchronized map from string keys to soft references, so the collector may clear a bitmap while
 * its key remains.
 */
package council.belfast.app.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SoftBitmapCache {
	  private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
}
