/*
 * Runs the launch sequence behind a progress bar through three chained background tasks. SyncTask
 * registers for push messages when needed, re-extracts the bundled zip when a marker file is
 * missing or the app version rose, stores the client id and access key, and syncs the client zip.
 * On success it shows an update dialog. On failure it routes by user: with no user it goes to
 * StartupActivity, or uploads tap history first through UsageStatsTask. With a signed-in user,
 * UserDetailsTask fetches and stores the profile and then applies the same routing. The tasks
 * share the activity's progress bar, preferences and context.
 */
package council.belfast.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.DataImporter;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.TAP_HISTORY;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.WS_PARAMS;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PlayServicesHelper;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the progress bar, preferences and context that the nested tasks read in their background
 * and UI-thread callbacks.
 */
public class SplashScreenActivity extends BaseActivity {

	ProgressBar progressBar;
	/**
	 * Reassigned in performSync and written again by applyUserDetails; both point at the default
	 * shared preferences.
	 */
	private SharedPreferences prefs;
	/**
	 * Set to the activity itself in onCreate and used for intents and helper calls from inside the
	 * nested tasks.
	 */
	Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or the request
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		appContext = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		//Start synchronize ZIP file with web service
		final SyncTask syncTask = new SyncTask();
		// The task is started only after the progress bar and preferences are set, because its
		// callbacks read both.
		syncTask.execute();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Crash reporting is registered on every resume, not only on first creation.
		registerCrashReporting();
	}

	private void registerCrashReporting() {
		net.hockeyapp.android.CrashManager.register(this, AppConfig.HOCKEYAPP_ID, new SplashCrashListener(this));
	}

	/**
	 * First task of the chain: doInBackground does the sync and onPostExecute chooses what happens
	 * next from its Boolean.
	 */
	class SyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onSyncComplete(result);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return performSync();
		}

		/**
		 * Returns false when no client can be loaded; otherwise returns whatever syncClientZip
		 * reports.
		 */
		protected Boolean performSync() {
			
			/** Google Play Service initialization */
			if(AppUtils.getItvTokenId(SplashScreenActivity.this).isEmpty() ||
					PlayServicesHelper.getRegistrationId(SplashScreenActivity.this).isEmpty()){
				// Registration is tried only when a user id is stored and either the token or the
				// registration id is empty.
				if(AppUtils.getUserId(SplashScreenActivity.this) != 0){
				   if(PlayServicesHelper.isAvailable(SplashScreenActivity.this)){
				      // Checked again because the outer test also passes when only the token is
				      // empty, and an existing registration is kept.
				      if(PlayServicesHelper.getRegistrationId(SplashScreenActivity.this).isEmpty()){
						 PlayServicesHelper.registerDevice(SplashScreenActivity.this);
				 	  }	
					}else{
			 	   // Without Play Services the sync still continues; only push registration is
			 	   // skipped.
			 	   Logger.logError(getClass(), "No valid Google Play Services APK found.");
					}
				}
			}
			
			try {
				// A marker path inside the app files directory; its absence forces the bundled zip
				// to be extracted again.
				String path = AppUtils.getAppFilesDir(appContext)+"/0e2q4c479332c91228v4e053363903ycadg4c9e2";
				File file = new File(path);
				
				// Code for version change
				int updatedVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				int prevVersionCode = AppUtils.getAppVersionCode(SplashScreenActivity.this);
				
				Logger.logError(getClass(), "####updatedVersionCode####"+updatedVersionCode);
				Logger.logError(getClass(), "####prevVersionCode####"+prevVersionCode);
				
				// && binds tighter than ||, so extraction runs when the file is absent or the
				// installed version is higher; for example, stored 5 and installed 6 extracts even
				// if the file exists.
				if (file != null && !file.exists() || updatedVersionCode > prevVersionCode) {
					// Saved before extraction, so a later launch on the same version re-extracts
					// only if the file at path is absent.
					AppUtils.setAppVersionCode(SplashScreenActivity.this, updatedVersionCode);
					try {
						/**
						 * Clear local stored data from files directory.
						 */
						AppUtils.clearCachedData(SplashScreenActivity.this);
						// Load from Assets
						InputStream stream = SplashScreenActivity.this.getResources().getAssets().open(AppConstants.assetZipPath);
						byte readbyte[] = new byte[stream.available()];
						stream.read(readbyte);
						// The whole asset is read into one buffer sized by available() and passed
						// in for decryption and extraction.
						AppUtils.decryptAndExtractZip(readbyte, SplashScreenActivity.this);

					} catch (IOException e) {
						// An extraction error is only printed; the method still goes on to load
						// the client.
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The client comes from the stored data; null makes the task return false, which
			// onSyncComplete routes as a failed sync.
			CLIENT client = AppUtils.getClient(appContext);
			if (client == null) {
				return false;
			} else {
				prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
				// Client id and access key are written to default preferences before updateBaseUrl
				// and before any request built by the later tasks.
				prefs.edit().putInt("client_id", Integer.parseInt(client.getCLIENT_ID())).commit();
				prefs.edit().putString("ACCESS_KEY", client.getACCESS_KEY()).commit();
				AppUtils.updateBaseUrl(SplashScreenActivity.this);
				// Logs only whether the access key is present, never its value.
				Logger.logError(getClass(), "CLient Access key is------------>" + (prefs.getString("ACCESS_KEY", "").isEmpty() ? "missing" : "set"));
			}
			Logger.logInfo(getClass(), "==ZipVersion Before Sync= " + client.getZIP_VERSION());
			return AppUtils.syncClientZip(client, appContext, false);
		}

		/**
		 * A true result shows only a dialog and leaves navigation to updateListener; a false
		 * result routes by whether a user id is stored.
		 */
		protected void onSyncComplete(Boolean result) {
			progressBar.setVisibility(View.GONE);
			if(result){
				TEXT_MESSAGES textMsgs = AppUtils.getTextMessages(SplashScreenActivity.this);
				if(textMsgs!=null){
				DialogHelper dialog = new DialogHelper(SplashScreenActivity.this);
				CLIENT client = AppUtils.getClient(appContext);
				String str = textMsgs.getZIP_UPDATE_ALERT_BODY();
				// Keeps the text before the first '#' and appends the app and zip versions; body
				// "Updated to #" with app version 2.1 and zip 14 becomes "Updated to 2.1.14".
				str = str.substring(0, str.indexOf("#")) + client.getAPP_VERSION()+"."+client.getZIP_VERSION();
				dialog.showDialog(textMsgs.getCOMMON_MESSAGE(), str, textMsgs.getOK_BUTTON(), updateListener);
			}
			}else{
				// A user id of 0 is treated as no signed-in user, the same test performSync uses
				// before push registration.
				if(AppUtils.getUserId(SplashScreenActivity.this) == 0){
					CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
					if(client != null && client.getUSAGE_COLLECTION()!=null){ 
						// Usage stats are uploaded first only when the client's USAGE_COLLECTION
						// is "1" and at least one tap history row exists; otherwise
						// StartupActivity opens directly.
						if(client.getUSAGE_COLLECTION().equals("1") && getTapHistoryCount() > 0){
							UsageStatsTask usageStatsTask = new UsageStatsTask();
							usageStatsTask.execute();
						}else{
							Intent i = new Intent(appContext, StartupActivity.class);
							startActivity(i);
							finish();
						}
					}else{
						Intent i = new Intent(appContext, StartupActivity.class);
						startActivity(i);
						finish();
					}
				}else{
					// A signed-in user gets a profile refresh, and its task does the routing
					// afterwards.
					UserDetailsTask userDetailsTask = new UserDetailsTask();
					userDetailsTask.execute("");
				}
			}
		}
	}

	/**
	 * Passed to the dialog shown after the server forces a logout.
	 */
	DialogInterface.OnClickListener logoutListener = new SplashExitListener(this);

	/**
	 * Passed to the dialog shown after a successful zip sync.
	 */
	DialogInterface.OnClickListener updateListener = new SplashProceedListener(this);


	/**
	 * Fetches the signed-in user's profile, stores its fields in preferences, then routes like
	 * onSyncComplete does for a failed sync.
	 */
	class UserDetailsTask extends AsyncTask<String, String, JSONObject>{

		/**
		 * Replaced by a new client inside fetchUserDetails before each request.
		 */
		WebServiceClient apiClient = new WebServiceClient(SplashScreenActivity.this);
		JSONObject response;

		@Override
		protected JSONObject doInBackground(String... params) {
			return fetchUserDetails(params);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			applyUserDetails(result);
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Builds the request object, encrypts it and posts it; returns the parsed reply, or the
		 * field's null if a JSONException occurs before the post.
		 */
		protected JSONObject fetchUserDetails(String...params ){
			try {
				Calendar now = new GregorianCalendar();
				// The raw offset is in milliseconds and excludes daylight saving time.
				int offset_sec = now.getTimeZone().getRawOffset();
				long offset = TimeUnit.MILLISECONDS.toMillis(offset_sec);

				apiClient = new WebServiceClient(SplashScreenActivity.this);
				JSONObject json = new JSONObject();
				// Sent in seconds: an offset of 3600000 ms is sent as 3600.
				json.put("P_USER_TIMEZONE_OFFSET", offset/1000);

				json.put("P_USER_ID", AppUtils.getUserId(SplashScreenActivity.this));
				json.put("P_CLIENT_ID", AppUtils.getClientId(SplashScreenActivity.this));
				json.put("P_OUTPUT_FORMAT", "JSON");
				json.put("P_ACCESS_KEY", AppUtils.getAccessKey(SplashScreenActivity.this));
				json.put("P_WS_NAME", "iGetUserDetails");
				json.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(SplashScreenActivity.this));
				// The app id is sent only when it is configured as non-zero.
				if(AppConfig.appId != 0){
					json.put("P_APP_ID", AppConfig.appId);
				}
				
				// Client keys are synced first because encryptRequest on the next line needs them.
				if(!AppUtils.hasStoredKeys(SplashScreenActivity.this)){
					AppUtils.syncClientInfo(SplashScreenActivity.this);
				}
				String jsonStr = AppUtils.encryptRequest(SplashScreenActivity.this, json.toString());
				response = apiClient.postForJson(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return response; 
		}

		/**
		 * Has three branches: a reply with USER_DETAILS, one carrying LOGOUT, and one without
		 * USER_DETAILS that may show a server message.
		 */
		protected void applyUserDetails(JSONObject userDetails){


			try {
				if(userDetails!=null && !userDetails.equals("") && userDetails.has("USER_DETAILS")){
					JSONObject json = userDetails.getJSONObject("USER_DETAILS");
					// The whole details object is stored raw before the single fields are copied
					// out of it.
					PrefStore.setUserDetails(SplashScreenActivity.this, json.toString());
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this);
					SharedPreferences.Editor editor = pref.edit();

					Logger.logError(getClass(), "----json format user details============"+json);
					// A LOGOUT of 1 resets the app and shows the message; if LOGOUT_MSG is absent
					// or the reset returns false, this method shows nothing and does not navigate.
					if(json.has("LOGOUT")){
						if(json.getInt("LOGOUT")==1){
							if(json.has("LOGOUT_MSG")){
								if (AppUtils.resetAppData(SplashScreenActivity.this)) {
									DialogHelper dialog = new DialogHelper(SplashScreenActivity.this);
									AppUtils.getClient(appContext);
									TEXT_MESSAGES textmessages = AppUtils.getTextMessages(SplashScreenActivity.this);
									dialog.showDialog(textmessages.getCOMMON_MESSAGE(), json.getString("LOGOUT_MSG"),
											textmessages.getOK_BUTTON(), logoutListener);
								}
							}
						}else{
								// Both ROLE_ID and P_ROLE_ID write pref_user_role_id; P_ROLE_ID is
								// written later and wins when both are present.
								if(json.has("ROLE_ID")){
									editor.putString("pref_user_role_id", json.getString("ROLE_ID"));
									editor.commit();

									Logger.logError(getClass(), "===P_ROLE_ID====="+json.getString("ROLE_ID"));

								}
							if(json.has("ACCESS_ROLES")){
								editor.putString("pref_access_role_ids", json.getString("ACCESS_ROLES"));
								editor.commit();
								Logger.logError(getClass(), "===P_ROLE_ID====="+json.getString("ACCESS_ROLES"));

							}else{
								// Cleared when absent, so role ids from an earlier user do not
								// stay stored.
								editor.putString("pref_access_role_ids", "" );
								editor.commit();
							}
							if(json.has("LOC_TRACK_ENABLED")){
								prefs.edit().putInt("pref_loc_track_enabled", json.getInt("LOC_TRACK_ENABLED")).commit();
							}
							if(json.has("TRACKING_SCHEDULE")){
								// The schedule array is stored as JSON text and must be parsed
								// again by readers.
								prefs.edit().putString("pref_tracking_schedule", json.getJSONArray("TRACKING_SCHEDULE").toString()).commit();
							}
							if(json.has("PHOTO")){
								Logger.logError(getClass(),"PHOTO:"+json.getString("PHOTO"));
								PrefStore.setUserPhoto(SplashScreenActivity.this, json.getString("PHOTO"));
							}
							if(json.has("FIRST_NAME")) {
								PrefStore.setUserFirstName(SplashScreenActivity.this, json.getString("FIRST_NAME"));
							}

							if(json.has("LAST_NAME")) {
								PrefStore.setUserLastName(SplashScreenActivity.this, json.getString("LAST_NAME"));
							}
							if(json.has("P_USER_ID")){
								PrefStore.setUserId(SplashScreenActivity.this, json.getInt("P_USER_ID"));
							}

							if(json.has("P_ROLE")){
								prefs.edit()
									.putString("User_Role", json.getString("P_ROLE")).commit();
								Logger.logError(getClass(), "===P_ROLE====="+json.getString("P_ROLE"));

							}
								if(json.has("P_ROLE_ID")){
									prefs.edit()
											.putString("pref_user_role_id", json.getString("P_ROLE_ID")).commit();
									Logger.logError(getClass(), "===P_ROLE_ID====="+json.getString("P_ROLE_ID"));

								}
							if(json.has("COUNCIL_ID")){
								prefs.edit()
									.putString("user_selected_council_code", json.getString("COUNCIL_ID")).commit();
							}
							if(json.has("EMAIL")){
								PrefStore.setUserEmail(SplashScreenActivity.this, json.getString("EMAIL").toString());
							}
							if(json.has("FIRST_NAME")){
								PrefStore.setUserFirstName(SplashScreenActivity.this, json.getString("FIRST_NAME"));
							}
							if(json.has("LAST_NAME")){
								PrefStore.setUserLastName(SplashScreenActivity.this, json.getString("LAST_NAME"));
							}
							if(json.has("REGION_ID")){
								prefs.edit()
								.putString("user_region_id", json.getString("REGION_ID")).commit();
							}
							if(json.has("USER_COUNTRY")){
								prefs.edit()
								.putString("user_selected_country_code", json.getString("USER_COUNTRY")).commit();
							}
							// Address lines, city and postcode are reset to empty when missing,
							// but a missing mobile number keeps its old value.
							if(json.has("ADDR1")){
								PrefStore.setUserAddr1(SplashScreenActivity.this, json.getString("ADDR1"));
							}else{
								PrefStore.setUserAddr1(SplashScreenActivity.this, "");
							}
							if(json.has("ADDR2")){
								PrefStore.setUserAddr2(SplashScreenActivity.this, json.getString("ADDR2"));
							}else{
								PrefStore.setUserAddr2(SplashScreenActivity.this, "");
							}
							if(json.has("CITY")){
								PrefStore.setUserCity(SplashScreenActivity.this, json.getString("CITY"));
							}else{
								PrefStore.setUserCity(SplashScreenActivity.this, "");
							}
							if(json.has("MOBILE")){
								PrefStore.setUserMobileNo(SplashScreenActivity.this, json.getString("MOBILE"));
							}
							if(json.has("POSTCODE")){
								PrefStore.setUserPostcode(SplashScreenActivity.this, json.getString("POSTCODE"));
							}else{
								PrefStore.setUserPostcode(SplashScreenActivity.this, "");
							}

							// The same routing rule as in onSyncComplete, applied after the
							// profile is stored.
							CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
							if(client != null && client.getUSAGE_COLLECTION()!=null){ 
								if(client.getUSAGE_COLLECTION().equals("1") && getTapHistoryCount() > 0){
									UsageStatsTask usageStatsTask = new UsageStatsTask();
									usageStatsTask.execute();
								}else{
									Intent i = new Intent(appContext, StartupActivity.class);
									startActivity(i);
									finish();
								}
							}else{
								Intent i = new Intent(appContext, StartupActivity.class);
								startActivity(i);
								finish();
							}
						}
					}else{
						// Replies without a LOGOUT key skip the profile copy and go straight to
						// routing.
						CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
						if(client != null && client.getUSAGE_COLLECTION()!=null){ 
							if(client.getUSAGE_COLLECTION().equals("1") && getTapHistoryCount() > 0){
								UsageStatsTask usageStatsTask = new UsageStatsTask();
								usageStatsTask.execute();
							}else{
								Intent i = new Intent(appContext, StartupActivity.class);
								startActivity(i);
								finish();
							}
						}else{
							Intent i = new Intent(appContext, StartupActivity.class);
							startActivity(i);
							finish();
						}
					}
				}else{
					// A P_RESULT of 0 shows the server's message, but the routing below still runs
					// at once without waiting for the dialog.
					if(userDetails!=null && userDetails.has("P_RESULT")){
						if(userDetails.getInt("P_RESULT")==0){
							DialogHelper dialog = new DialogHelper(SplashScreenActivity.this);
							dialog.showDialog(AppUtils.getTextMessages(SplashScreenActivity.this).getCOMMON_ALERT(), userDetails.getString("P_MESSAGE"), AppUtils.getTextMessages(SplashScreenActivity.this).getOK_BUTTON(), new SplashAlertDismissListener(this));
						}
					}

					CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
					if(client != null && client.getUSAGE_COLLECTION()!=null){ 
						if(client.getUSAGE_COLLECTION().equals("1") && getTapHistoryCount() > 0){
							UsageStatsTask usageStatsTask = new UsageStatsTask();
							usageStatsTask.execute();
						}else{
							Intent i = new Intent(appContext, StartupActivity.class);
							startActivity(i);
							finish();
						}
					}else{
						Intent i = new Intent(appContext, StartupActivity.class);
						startActivity(i);
						finish();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs on every path that reaches it, including after a caught exception.
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns every row from queryTapHistory. The count is logged before the database is closed.
	 */
	public static Cursor queryTapHistory(Context context) {
		// The count is logged under DataImporter's class tag.
		DbManager dbManager = DbManager.getInstance(context);
		SQLiteDatabase readableDatabase = dbManager.getReadableDatabase(); 
		Cursor tapHistoryCursor = dbManager.queryTapHistory(readableDatabase);
		Logger.logInfo(DataImporter.class, "Notes COUNT===>"+tapHistoryCursor.getCount());
		readableDatabase.close();
		return tapHistoryCursor;
	}

	/**
	 * Returns the number of stored tap history rows, used by the routing code to decide whether
	 * usage stats are uploaded.
	 */
	final int getTapHistoryCount(){
		Cursor cursor = queryTapHistory(this);
		return (cursor.getCount());
	}


	/**
	 * Copies each row into a TAP_HISTORY, setting a field only when its column is non-null so
	 * missing values keep the object's defaults.
	 */
	public static ArrayList<TAP_HISTORY> loadTapHistory(Context context){
		Cursor cr =  SplashScreenActivity.queryTapHistory(context);
		ArrayList<TAP_HISTORY> tapHistoryList = new ArrayList<TAP_HISTORY>();
		TAP_HISTORY tapHistory;
		// A null cursor gives an empty list.
		if(cr != null){
			while (cr.moveToNext()) {
				tapHistory = new TAP_HISTORY();
				try{
					if(cr.getString(cr.getColumnIndex("active_time"))!=null)
						tapHistory.setACTIVE_TIME(cr.getInt(cr.getColumnIndex("active_time")));
					if(cr.getString(cr.getColumnIndex("council_id"))!=null)
						tapHistory.setCOUNCIL_ID(cr.getInt(cr.getColumnIndex("council_id")));
					if(cr.getString(cr.getColumnIndex("end_ts"))!=null)
						tapHistory.setEND_TS(cr.getString(cr.getColumnIndex("end_ts")));	
					if(cr.getString(cr.getColumnIndex("lang_code"))!=null)
						tapHistory.setLANG_CODE(cr.getString(cr.getColumnIndex("lang_code")));
					if(cr.getString(cr.getColumnIndex("lattitude"))!=null)
						tapHistory.setLATITUDE(cr.getString(cr.getColumnIndex("lattitude")));
					if(cr.getString(cr.getColumnIndex("longitude"))!=null)
						tapHistory.setLONGITUDE(cr.getString(cr.getColumnIndex("longitude")));
					if(cr.getString(cr.getColumnIndex("start_ts"))!=null)
						tapHistory.setSTART_TS(cr.getString(cr.getColumnIndex("start_ts")));
					if(cr.getString(cr.getColumnIndex("tap_id"))!=null)
						tapHistory.setTAP_ID(cr.getInt(cr.getColumnIndex("tap_id")));
					if(cr.getString(cr.getColumnIndex("type"))!=null)
						tapHistory.setTYPE(cr.getString(cr.getColumnIndex("type")));
					if(cr.getString(cr.getColumnIndex("type_pk"))!=null)
						tapHistory.setTYPE_PK(cr.getInt(cr.getColumnIndex("type_pk")));
					if(cr.getString(cr.getColumnIndex("user_id"))!=null)
						tapHistory.setUSER_ID(cr.getInt(cr.getColumnIndex("user_id")));
					if(cr.getString(cr.getColumnIndex("zip_version"))!=null)
						tapHistory.setZIP_VERSION(cr.getInt(cr.getColumnIndex("zip_version")));
					if(cr.getString(cr.getColumnIndex("test_mode"))!=null)
						tapHistory.setTEST_MODE(cr.getInt(cr.getColumnIndex("test_mode")));
				}catch(Exception e){}
				tapHistoryList.add(tapHistory);
			}
		}
		return tapHistoryList;
	}
	
	/**
	 * Uploads the stored tap history and then always opens StartupActivity, whatever the upload
	 * result.
	 */
	class UsageStatsTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			return uploadUsageStats(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onUsageStatsUploaded(result);
		}

		/**
		 * Returns true with the logs cleared when P_RESULT is 1, false for any other P_RESULT, and
		 * true when the reply is null, lacks P_RESULT or fails to parse.
		 */
		protected Boolean uploadUsageStats(Void... params) {
			WebServiceClient apiClient;
			try {
				apiClient = new WebServiceClient(SplashScreenActivity.this);
				WS_PARAMS oParams =  new WS_PARAMS();
				oParams.setP_ACCESS_KEY(AppUtils.getAccessKey(SplashScreenActivity.this));
				// The app version string is parsed as a float, formatted by decimalFormat and
				// parsed back into a double.
				oParams.setP_APP_VERSION(Double.valueOf(AppUtils.decimalFormat.format(Float.parseFloat(MCSApplication.currentClient.getAPP_VERSION()))));
				oParams.setP_CLIENT_ID(AppUtils.getClientId(SplashScreenActivity.this));
				oParams.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(SplashScreenActivity.this));
				oParams.setP_WS_NAME("iUsageStats");
				
				ArrayList<TAP_HISTORY> tapHistoryList = SplashScreenActivity.loadTapHistory(SplashScreenActivity.this);
				oParams.setP_TAP_HISTORY(tapHistoryList);
				if(AppConfig.appId != 0){
					oParams.setP_APP_ID(AppConfig.appId);
				}
				// A type token gives Gson the full declared type of WS_PARAMS, including the
				// generic history list, for serialization.
				Type WS_PARAMS_TYPE = new WsParamsTypeToken(this).getType();
				String jsonStr = new Gson().toJson(oParams, WS_PARAMS_TYPE);
				if(!AppUtils.hasStoredKeys(SplashScreenActivity.this)){
					AppUtils.syncClientInfo(SplashScreenActivity.this);
				}
				JSONObject json = apiClient.postForJson(AppUtils.encryptRequest(SplashScreenActivity.this, jsonStr));
				Logger.logError(getClass(), "=======json response======"+json);
				if(json != null && json.has("P_RESULT")){
					if(json.getInt("P_RESULT") ==1 ){
					      // Local usage logs are removed only after the server confirms the
					      // upload, so rows stay stored for a later attempt otherwise.
					      AppUtils.clearUsageLogs(SplashScreenActivity.this);
						   return true;
					}else{
						   return false;
					}
				}
			} catch (JSONException e) {
				   e.printStackTrace();
			}
			return true;
		}

		/**
		 * The Boolean is ignored for navigation: StartupActivity opens and the splash closes on
		 * every outcome.
		 */
		protected void onUsageStatsUploaded(Boolean result) {
			super.onPostExecute(result);
			Intent i = new Intent(appContext, StartupActivity.class);
			startActivity(i);
			finish();
		}
	}
}
