/*
 * Checks for Google Play services and registers the device for push messages. registerDevice gets
 * an id from GCM, stores it under PREF_GCM_REG_ID and passes it to AppUtils.registerToken, and
 * getRegistrationId reads the same key back.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import council.belfast.app.config.AppConfig;

/**
 * Google Play services on this device, and the device's push registration (GCM, then the
 * council's server through iRegisterToken).
 */
public class PlayServicesHelper {

    public static boolean isAvailable(Context context) {
        // Only SUCCESS counts, so a missing, disabled or outdated install all give false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** The stored GCM registration id, "" when the device is not registered. */
    public static String getRegistrationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_GCM_REG_ID", "");
    }

    /** Registers the device; blocks, so it runs on a background thread. */
    public static void registerDevice(Context context) {
        try {
            String regId = GoogleCloudMessaging.getInstance(context).register(AppConfig.GCM_SENDER_ID);
            // The id is stored before the server is told. On an IOException nothing is stored, so
            // getRegistrationId still returns "" and only a log line remains.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_GCM_REG_ID", regId).commit();
            AppUtils.registerToken(context, regId);
        } catch (IOException e) {
            Logger.logError(PlayServicesHelper.class, "GCM registration failed: " + e.getMessage());
        }
    }
}
