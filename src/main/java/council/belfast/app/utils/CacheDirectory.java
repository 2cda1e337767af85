/*
 * Chooses and creates a folder for cached files. It uses a "LazyList" folder on external storage
 * when that storage is mounted, otherwise the app's internal cache directory. mkdirs runs only
 * when the folder is missing.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirectory {

	/** The cache dir. */
	private File cacheDir;

	/**
	 * Instantiates a new cache directory.
	 *
	 * @param context
	 *            the context
	 */
	public CacheDirectory(Context context) {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"LazyList");
		} else {
			cacheDir = context.getCacheDir();
		}

		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

}
