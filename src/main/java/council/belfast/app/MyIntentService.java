/*
 * Runs two location jobs one at a time on the IntentService worker thread. The static starters
 * build an intent carrying an action and two string extras, and onHandleIntent dispatches on that
 * action; the extras are only logged. A fetch picks a provider from LocationTracker's last state
 * and which providers are enabled, then starts TrackingLocationListener. A batch send checks for
 * stored location rows, a user id and connectivity, then runs RegisterLocationTask. That task
 * posts an encrypted JSON payload and deletes the stored rows only when the server returns
 * P_RESULT 1.
 */
package council.belfast.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.AsyncTask;

import council.belfast.app.config.AppConfig;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.LocationTracker;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.TrackingLocationListener;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MyIntentService extends IntentService
{

    /**
     * The action strings only route intents; the starters and onHandleIntent must use the same
     * constants.
     */
    private static final String ACTION_FETCH_LOCATION = "council.belfast.app.action.FOO";
    private static final String ACTION_SEND_LOCATION_BATCH = "council.belfast.app.action.BAZ";

    private static final String EXTRA_PARAM1 = "council.belfast.app.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "council.belfast.app.extra.PARAM2";

    /**
     * Starts this service to fetch a location fix with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startLocationFetch(Context context, String param1, String param2)
    {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_FETCH_LOCATION);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Starts this service to send the stored location batch with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startLocationBatchSend(Context context, String param1, String param2)
    {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_SEND_LOCATION_BATCH);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    public MyIntentService()
    {
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // A null intent or an unknown action does nothing.
        if (intent != null)
        {
            final String action = intent.getAction();
            if (ACTION_FETCH_LOCATION.equals(action))
            {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleLocationFetch(param1, param2);
            }
            else if (ACTION_SEND_LOCATION_BATCH.equals(action))
            {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleLocationBatchSend(param1, param2);
            }
        }
    }

    /**
     * Handles the location fetch in the provided background thread with the provided
     * parameters.
     */
    private void handleLocationFetch(String param1, String param2)
    {
        Logger.logError(getClass(), "FOO:" + param1 + ":" + param2);
        Logger.logError(getClass(), "FOO:" + param1 + ":" + param2);

        long lastUpdateTime;
        long currentSystemTime = System.currentTimeMillis();
        // Defaults to the network provider, so when no tracker exists yet the code below treats
        // the last fix as a network fix.
        String lastProvider = LocationManager.NETWORK_PROVIDER;
        LocationTracker loc = LocationTracker.getInstanceIfCreated();

        long trackingInterval = TrackingLocationListener.getTrackingInterval(MCSApplication.appContext);

        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // With no tracker instance, tracking starts on network if it is enabled, otherwise on GPS
        // if that is enabled. lastUpdateTime is 0 in every case.
        if (loc == null)
        {
            if (isNetworkLocationEnabled)
            {
                new TrackingLocationListener().startLocationTracking(LocationTracker.ProviderType.NETWORK);
                lastUpdateTime = 0;
            }
            else if (isGPSLocationEnabled)
            {
                new TrackingLocationListener().startLocationTracking(LocationTracker.ProviderType.GPS);
                lastUpdateTime = 0;
            }
            else
                lastUpdateTime = 0;
        }
        else
        {
            lastUpdateTime = loc.lastUpdateTime;
            lastProvider = loc.getProvider();
        }
        Logger.logError(getClass(), "Last Time:" + lastUpdateTime);
        Logger.logError(getClass(), "Last Provider:" + lastProvider);

        // Trace: with no tracker and both providers enabled, network tracking starts above, then
        // this branch also starts GPS because lastProvider is still the network default.
        if (lastProvider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER))
        {
            if (isGPSLocationEnabled)
            {
                // Track GPS Location.
                new TrackingLocationListener().startLocationTracking(LocationTracker.ProviderType.GPS);
            }
        }
        else
        {
            // The threshold is trackingInterval × 120000 ms; an interval of 5 gives 600000 ms. A
            // lastUpdateTime of 0 never passes this test.
            if (lastUpdateTime != 0 && (currentSystemTime - lastUpdateTime) > (trackingInterval * 2 * 60 * 1000))
            {
                // Network is used only if its provider is enabled and AppUtils reports
                // connectivity; otherwise GPS is started, whether or not the GPS provider is
                // enabled.
                if (isNetworkLocationEnabled && AppUtils.isNetworkAvailable(this))
                {
                    // Track Network Location.
                    new TrackingLocationListener().startLocationTracking(LocationTracker.ProviderType.NETWORK);
                }
                else
                {
                    // Track GPS Location.
                    new TrackingLocationListener().startLocationTracking(LocationTracker.ProviderType.GPS);
                }
            }
            else
            {
                if (isNetworkLocationEnabled && AppUtils.isNetworkAvailable(this))
                {
                    // Track Network Location.
                    new TrackingLocationListener().startLocationTracking(LocationTracker.ProviderType.NETWORK);
                }
                else
                {
                    // Track GPS Location.
                    new TrackingLocationListener().startLocationTracking(LocationTracker.ProviderType.GPS);
                }
            }
        }
    }

    /**
     * Handles the location batch send in the provided background thread with the provided
     * parameters.
     */
    private void handleLocationBatchSend(String param1, String param2)
    {
        Logger.logError(getClass(), "Baz:" + param1 + ":" + param2);


        Cursor cursor = AppUtils.getLocationRows(MCSApplication.appContext);

        // Returns early when there are no stored location rows to send.
        if(cursor == null || cursor.getCount() == 0)
            return;

        // A user id of 0 stops the send.
        if (AppUtils.getUserId(MCSApplication.appContext) == 0)
            return;

        // Without connectivity nothing is sent, and the rows stay stored for a later call.
        if (AppUtils.isNetworkAvailable(MCSApplication.appContext))
        {
            // The "" argument is passed through to uploadLocations, which does not read it.
            new RegisterLocationTask().execute("");
        }
    }

    private class RegisterLocationTask extends AsyncTask<String, Void, JSONObject>
    {
        /**
         * Stays null if building the payload throws JSONException, and handleResult then deletes
         * nothing.
         */
        JSONObject result;

        WebServiceClient jsonHelper = new WebServiceClient(MCSApplication.appContext);

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected JSONObject doInBackground(String... params)
        {
            return uploadLocations(params);
        }

        @Override
        protected void onPostExecute(JSONObject result)
        {
            handleResult(result);
        }

        protected JSONObject uploadLocations(String... params)
        {
            try
            {
                jsonHelper = new WebServiceClient(MCSApplication.appContext);

                JSONObject dataJson = new JSONObject();
                dataJson.put("P_USER_ID", AppUtils.getUserId(MCSApplication.appContext));
                dataJson.put("P_CLIENT_ID", AppUtils.getClientId ( MCSApplication.appContext) );
                dataJson.put("P_LOC_DATA", AppUtils.getLocationJsonArray(MCSApplication.appContext));
                dataJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSApplication.appContext));
                dataJson.put("P_WS_NAME", "iRegisterLocation");
                dataJson.put ( "P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(MCSApplication.appContext) );
                dataJson.put ( "P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSApplication.appContext) );
                dataJson.put("P_APP_PP_ID", PrefStore.getPublicKey(MCSApplication.appContext));
                // The ITV token id and APP_VERSION must be numeric strings, because parseLong and
                // parseInt throw NumberFormatException, which the JSONException handler does not
                // catch.
                dataJson.put("P_ITV_TOKEN_ID", Long.parseLong(AppUtils.getItvTokenId(MCSApplication.appContext)));
                dataJson.put ( "P_APP_VERSION", Integer.parseInt ( AppUtils.getClient ( getApplicationContext () ).getAPP_VERSION () ) );
                // P_APP_ID is added only when AppConfig.appId is nonzero.
                if ( AppConfig.appId !=0 )
                {
                    dataJson.put ( "P_APP_ID",  AppConfig.appId);
                }


                // When a last-row cursor is returned, its first row adds latitude and longitude as
                // strings and date_time parsed as a long.
                Cursor cursor = AppUtils.getLastLocationRow(MCSApplication.appContext);

                if(cursor!=null)
                {
                    cursor.moveToFirst();

                    dataJson.put ("P_LAST_LOC_LAT", cursor.getString ( cursor.getColumnIndex ( "latitude" ) ));
                    dataJson.put("P_LAST_LOC_LNG", cursor.getString ( cursor.getColumnIndex ( "longitude" ) ));
                    dataJson.put("P_LAST_LOC_UPDATE", Long.parseLong(cursor.getString ( cursor.getColumnIndex ( "date_time" ))));
                }


                // Client info is synced before encryptRequest runs, but only when AppUtils reports
                // no stored keys.
                if (!AppUtils.hasStoredKeys(MCSApplication.appContext))
                {
                    AppUtils.syncClientInfo(MCSApplication.appContext);
                }

                String request = AppUtils.encryptRequest(MCSApplication.appContext,
                    dataJson.toString());
                result = jsonHelper.postForJson(request);

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return result;
        }

        protected void handleResult(JSONObject result)
        {
            try
            {
                // Rows are deleted only when P_RESULT is present and exactly 1. A null result, a
                // missing field or any other value leaves them stored.
                if (result != null && result.has("P_RESULT") && result.getInt("P_RESULT") == 1)
                {
                    AppUtils.deleteLocationRows(MCSApplication.appContext);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
