/*
 * Decides whether location is reported and serves as the callback for one fix. Static helpers read
 * a schedule JSON and an enabled flag from the default shared preferences, and read the interval
 * and frequency strings from the client record. startLocationTracking registers this object with
 * the singleton tracker. onLocationUpdate checks the schedule, passes the fix to
 * AppUtils.logAppUsage when allowed, and then stops the tracker, so each start yields at most one
 * fix.
 */
package council.belfast.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CLIENT;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackingLocationListener implements TrackingCallbacks.LocationUpdateCallback {

    /**
     * Expects a JSON array of objects with "DATE" as yyyy-MM-dd and a "TIME" array of {START, END}
     * epoch milliseconds. It returns true when now falls inside a window of an entry dated today;
     * a missing or empty preference makes new JSONArray throw, giving false.
     */
    public static boolean isWithinTrackingSchedule(Context context){


        JSONArray user_track_schedule = null;
        boolean isWithinTimeSchedule = false;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String json = pref.getString("pref_tracking_schedule", "");
        Logger.logError(AppUtils.class, "user_track_schedule:" + json);
        try {
            user_track_schedule = new JSONArray(json);
            if (user_track_schedule instanceof JSONArray) {
                for (int i = 0; i < user_track_schedule.length(); i++) {
                    JSONObject inner = user_track_schedule.getJSONObject(i);

                    Logger.logError(AppUtils.class, "day_schedule:" + inner);
                    Logger.logError(AppUtils.class, "user_date:" + inner.getString("DATE"));
                    String check_date = "";
                    if (inner.has("DATE")) {
                        check_date = inner.getString("DATE");

                    }

                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, 0);
                    // Today's date in the default time zone, in the same form DATE must use; an
                    // entry dated any other day is skipped.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = sdf.format(c.getTime());
                    Logger.logError(AppUtils.class, "formatted:" + formattedDate);
                    Logger.logError(AppUtils.class, "Date Compare Condition:" + check_date.equalsIgnoreCase(formattedDate));
                    if (check_date.equalsIgnoreCase(formattedDate)) {
                        if (inner.has("TIME")) {
                            JSONArray timing_array = inner.getJSONArray("TIME");
                            Logger.logError(AppUtils.class, "Time Array:" + timing_array.toString());
                            for (int timearray = 0; timearray < timing_array.length(); timearray++) {
                                JSONObject time_schedule = timing_array.getJSONObject(timearray);
                                Logger.logError(AppUtils.class, "time_schedule_object:" + time_schedule);
                                // A missing START acts as no lower bound. A missing END stays 0,
                                // which no current time satisfies, so that window never matches.
                                long start = 0;
                                long end = 0;


                                if (time_schedule.has("START"))
                                    start = time_schedule.getLong("START");
                                if (time_schedule.has("END"))
                                    end = time_schedule.getLong("END");


                                Logger.logError(AppUtils.class, "Start:" + start);
                                Logger.logError(AppUtils.class, "End:" + end);
                                Logger.logError(AppUtils.class, "Now:" + c.getTimeInMillis());

                                Logger.logError(AppUtils.class, "TIme Condition:" + (c.getTimeInMillis() >= start && c.getTimeInMillis() <= end));
                                // Both ends are inclusive: with START 4000 and END 5000, a time of
                                // 5000 matches, but 5001 does not.
                                if (c.getTimeInMillis() >= start && c.getTimeInMillis() <= end) {

                                    isWithinTimeSchedule = true;
                                }
                                // The first matching window ends the inner loop, and the check
                                // below ends the outer loop, so later entries are not read.
                                if (isWithinTimeSchedule) {
                                    break;
                                }

                            }
                        }
                    }
                    if (isWithinTimeSchedule) {
                        break;
                    }
                }

            }
        } catch (Exception ex) {
            // A match breaks out at once, so an exception can only come before one, and the method
            // then returns false.
            ex.printStackTrace();
        }
        return isWithinTimeSchedule;
    }

    /**
     * Parses the client's LOC_TRACK_INTERVAL_CS; a missing client or a null or empty value gives
     * 0, and non-numeric text throws NumberFormatException to the caller.
     */
    public static long getTrackingInterval(Context context) {
        long interval = 0;
        CLIENT client = AppUtils.getClient(context);
        if (client != null && client.getLOC_TRACK_INTERVAL_CS() != null && !client.getLOC_TRACK_INTERVAL_CS().isEmpty()) {
             interval = Long.parseLong(client.getLOC_TRACK_INTERVAL_CS());
        }
        return interval;
    }
    /**
     * Only a stored 1 means enabled; a missing preference or any other value gives false.
     */
    public static boolean isLocationTrackingEnabled(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int isEnabled = pref.getInt("pref_loc_track_enabled", 0);
        return isEnabled == 1 ? true : false;
    }
    /**
     * Same rules as getTrackingInterval, applied to BATCH_PROC_FREQ_CS.
     */
    public static long getBatchProcessFrequency(Context context) {
        long frequency = 0;
        CLIENT client = AppUtils.getClient(context);
        if (client != null && client.getBATCH_PROC_FREQ_CS() != null && !client.getBATCH_PROC_FREQ_CS().isEmpty()) {
            frequency = Long.parseLong(client.getBATCH_PROC_FREQ_CS());
        }
        return frequency;
    }

    public void startLocationTracking(LocationTracker.ProviderType providerType) {
        // The 0 interval matters only if this call creates the tracker; the provider type is
        // always applied, and the new provider is used if tracking is currently stopped.
        LocationTracker tracker = LocationTracker.getInstance(MCSApplication.appContext,providerType, 0);
        tracker.requestUpdates(this);
    }
    @Override
    public void onLocationUpdate(Location lastLocation, long lastUpdateTime,
                                 Location newLocation, long updateTime) {
        Logger.logError(getClass(), ">>>>>>Location<<<<<<<<<" + newLocation.getLatitude() + ":"
                + newLocation.getLongitude());
        // Accuracy, latitude and longitude are the only fields handed to logAppUsage.
        ContentValues values = new ContentValues();
        values.put("accuracy", newLocation.getAccuracy());
        values.put("latitude", newLocation.getLatitude());
        values.put("longitude", newLocation.getLongitude());
        // The schedule is checked again for each fix, so a fix outside every window is dropped,
        // while tracking still stops below.
        boolean isTrackingAllowed = isWithinTrackingSchedule(MCSApplication.appContext);

        Logger.logError(getClass(), "Can Send Location:" + isTrackingAllowed);
        if(isTrackingAllowed)
        AppUtils.logAppUsage(MCSApplication.appContext, values);
        // Passing NETWORK overwrites the shared provider name, but startLocationTracking passes
        // its own type again before the next start.
        LocationTracker tracker = LocationTracker.getInstance(MCSApplication.appContext, LocationTracker.ProviderType.NETWORK, 0);
        Logger.logError(getClass(), "isLocationTrack running Before:"+tracker.isTracking());
        // Stopping here makes each startLocationTracking produce one report, and it also clears
        // this listener from the tracker.
        tracker.stopTracking();
        Logger.logError(getClass(), "isLocationTrack running After :"+tracker.isTracking());
    }
}
