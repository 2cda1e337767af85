/*
 * Holds the shared state for loading images into views: a synchronized map from view to URL whose
 * weak keys let views that are no longer referenced drop out, a SoftBitmapCache, a CacheDirectory
 * and a thread pool. The pool is always created with five threads; the threads argument is only
 * stored.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	/** Image views mapped to their image URLs. */
	private Map<ImageView, String> imageUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	SoftBitmapCache bitmaps = new SoftBitmapCache();

	/** The cache dir. */
	CacheDirectory cacheDir;

	/** The context. */
	Context context;

	/** The executor. */
	ExecutorService executor;

	int threads;

	/**
	 * Instantiates a new image loader.
	 *
	 * @param context
	 *            the context
	 */
	public ImageLoader(Context context, int threads) {
		cacheDir = new CacheDirectory(context);
		this.context = context;
		executor = Executors.newFixedThreadPool(5);
		this.threads = threads;
	}
}
