/*
 * Static wrappers over android.util.Log that tag each message with the simple name of the given
 * class. They emit nothing unless AppConfig.Debug.LOGGING_ENABLED is true. Callers still build the
 * message strings when logging is off.
 */
package council.belfast.app.utils;

import android.util.Log;

import council.belfast.app.config.AppConfig;

public class Logger {

	// ================================================================================
	// LOGGING METHODS
	// ================================================================================
	public static void logError(Class clazz, String message) {
		if (AppConfig.Debug.LOGGING_ENABLED)
			Log.e(clazz.getSimpleName(), message);
	}

	public static void logWarning(Class clazz, String message) {
		if (AppConfig.Debug.LOGGING_ENABLED)
			Log.w(clazz.getSimpleName(), message);
	}

	public static void logDebug(Class clazz, String message) {
		if (AppConfig.Debug.LOGGING_ENABLED)
			Log.d(clazz.getSimpleName(), message);
	}

	public static void logInfo(Class clazz, String message) {
		if (AppConfig.Debug.LOGGING_ENABLED)
			Log.i(clazz.getSimpleName(), message);
	}
}
