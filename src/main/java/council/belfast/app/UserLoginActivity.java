/*
 * Signs a user in by email and password, then loads their profile and checks push registration
 * before opening the main screen. onCreate styles the screen from the app colours and client
 * parameters, and fills a header card from a LOGIN sub-parameter. The login button calls
 * attemptLogin, which checks the network and the input and then starts LoginTask. On success,
 * LoginTask's onPostExecute starts LoadUserDetailsTask, whose onPostExecute starts
 * CheckPlayServicesTask, which ends in openMainActivity. The three tasks share the progressDialog
 * field: each one dismisses and clears it in onPostExecute before the next task shows a new one,
 * so only one dialog is open at a time.
 */
package council.belfast.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.ForgotPasswordActivity;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PlayServicesHelper;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity {

	/**
	 * Client record read in onCreate. LoginTask sends its CLIENT_ID parsed as an integer, so a
	 * non-numeric id makes the request fail and the user sees INVALID_LOGIN.
	 */
	private CLIENT client;
	private EditText usernameField, passwordField;
	/**
	 * Used only by LoadUserDetailsTask; LoginTask builds its own local client.
	 */
	private WebServiceClient apiClient;
	/**
	 * Shared by all three tasks in turn. Each task replaces it in onPreExecute and sets it to null
	 * after dismissing it.
	 */
	ProgressDialog progressDialog;
	private TEXT_MESSAGES messages;
	private SharedPreferences prefs;
	private Button forgotPasswordButton, backButton;
	private CLIENT_PARAMS clientParams;
	/**
	 * Source for the header card. It is filled from the intent or from the welcome pages, and set
	 * back to null at the end of onCreate.
	 */
	private SUB_PARAM loginInfo;

	/**
	 * Stays null when APPLY_BRAND_COLOUR is absent. It is read only to decide how the header card
	 * image is tinted.
	 */
	private String brandColour;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.native_login_screen_layout);

		ViewUtils.applyStyle((RelativeLayout) findViewById(R.id.loginscreenLayout));
		findViewById(R.id.loginscreenLayout).setBackgroundColor(
				Color.parseColor(MCSApplication.backgroundColour));

		// Client details and other settings
		messages = AppUtils.getTextMessages(this);

		clientParams = AppUtils.getClientParams(this);

		LinearLayout linearlayout = (LinearLayout) findViewById(R.id.header_layout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				MCSApplication.pageHeaderHeight);
		linearlayout.setLayoutParams(params);
		linearlayout.setGravity(Gravity.CENTER_VERTICAL);
		linearlayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setBackgroundResource(0);
		TextView textViewLoginTitle = (TextView) findViewById(R.id.tv_login);
		textViewLoginTitle.setText(messages.getLOGIN_TITLE());
		textViewLoginTitle.setSingleLine(true);
		textViewLoginTitle
				.setTextColor(Color.parseColor(MCSApplication.fontColour));
		textViewLoginTitle.setEllipsize(TextUtils.TruncateAt.END);

		ImageView imageViewLoginLogo = (ImageView) findViewById(R.id.logo);
		if (clientParams.getSHOW_APP_LOGO() != null
				&& clientParams.getSHOW_APP_LOGO().getVALUE() != null
				&& clientParams.getSHOW_APP_LOGO().getVALUE()
						.equalsIgnoreCase("1")) {
			imageViewLoginLogo.setVisibility(View.VISIBLE);
		} else {
			imageViewLoginLogo.setVisibility(View.GONE);
		}
		// Logo takes a fifth of the screen height
		int logoHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.20);

		// The height comes from the line above: on a 1920-pixel-tall display the logo gets 384
		// pixels at full width, placed below the header.
		RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						logoHeight));
		logoLayoutParams.addRule(RelativeLayout.BELOW, R.id.header_layout);

		imageViewLoginLogo.setLayoutParams(logoLayoutParams);

		// Loading Logo
		if (clientParams != null
				&& clientParams.getAPP_HEADER_LOGO() != null
				&& clientParams.getAPP_HEADER_LOGO().getVALUE() != null
				&& !clientParams.getAPP_HEADER_LOGO().getVALUE().isEmpty()
				&& URLUtil.isValidUrl(clientParams.getAPP_HEADER_LOGO()
						.getVALUE())) {
			// Picasso runs only for a non-empty, valid URL and shows home_header while loading and
			// on error. Otherwise the image set by the layout stays.
			com.squareup.picasso.Picasso.with(UserLoginActivity.this)
					.load(clientParams.getAPP_HEADER_LOGO().getVALUE())
					.placeholder(getResources().getDrawable(R.drawable.home_header))
					.error(getResources().getDrawable(R.drawable.home_header))
					.into(imageViewLoginLogo);
		}
		ImageView imageViewUserEmail,imageViewPassword;
		imageViewUserEmail = (ImageView) findViewById(R.id.email_icon);
		imageViewPassword = (ImageView) findViewById(R.id.pwd_icon);

		imageViewUserEmail.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
		imageViewPassword.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);


		Button loginButton = (Button) findViewById(R.id.login_main_btn);
		loginButton.setBackgroundResource(0);
		loginButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		loginButton.setText(messages.getLOGIN_TITLE());

		// Sign up
		Button button_Sign_Up = (Button) findViewById(R.id.sign_up);
		// The button is hidden but still configured, so its label and listener are set either way.
		if (AppConfig.hideSignUp)
			button_Sign_Up.setVisibility(View.GONE);
		button_Sign_Up.setBackgroundResource(0);

		// Falls back to a fixed English label when the message is missing or empty.
		if (messages.getSIGN_UP() != null && !messages.getSIGN_UP().isEmpty()) {
			button_Sign_Up.setText(messages.getSIGN_UP());
		} else {
			button_Sign_Up.setText("Sign up");
		}

		button_Sign_Up.setTextColor(Color.parseColor(MCSApplication.fontColour));
		button_Sign_Up.setOnClickListener(new RegistrationOpenListener(this));

		// Forgot password

		forgotPasswordButton = (Button) findViewById(R.id.frgtpwd_butn);
		forgotPasswordButton.setBackgroundResource(0);
		forgotPasswordButton.setTextColor(Color
				.parseColor(MCSApplication.fontColour));

		backButton.setText(messages.getBACK_BUTTON());
		backButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		forgotPasswordButton.setText(messages.getFORGOT_PAGE_TITLE());

		// Login details
		usernameField = (EditText) findViewById(R.id.login_username_edittxt);
		passwordField = (EditText) findViewById(R.id.login_pwd_edittxt);

		usernameField.setTextColor(Color.parseColor(MCSApplication.fontColour));
		passwordField.setTextColor(Color.parseColor(MCSApplication.fontColour));

		usernameField.setHintTextColor(Color.parseColor(MCSApplication.fontColour));
		passwordField.setHintTextColor(Color.parseColor(MCSApplication.fontColour));

		usernameField.setHint(messages.getLOGIN_PLACE_USERNAME());
		passwordField.setHint(messages.getLOGIN_PLACE_PASSWORD());

		// Editor actions on the password field are routed to LoginEditorActionListener, in
		// addition to the login button.
		passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));

		// An intent extra takes precedence. Otherwise the first non-null welcome page whose
		// SP_CODE is LOGIN is used; with no match, the card keeps its layout defaults.
		if (getIntent() != null && getIntent().hasExtra("LOGIN_INFO")){
			loginInfo = (SUB_PARAM) getIntent().getSerializableExtra(
					"LOGIN_INFO");
		}else{
			ArrayList<SUB_PARAM> welcomePages = (ArrayList<SUB_PARAM>) clientParams.getWELCOME_PAGE()
					.getSUB_PARAMS();
			if (welcomePages != null) {
				for (SUB_PARAM welcomePage : welcomePages) {
					if (welcomePage != null) {
						if (welcomePage.getSP_CODE().equals("LOGIN")) {
							loginInfo = welcomePage;
							break;
						}
					}
				}
			}
		}
		if (loginInfo != null) {
			ImageView imageViewImageHomeListItem = (ImageView) findViewById(R.id.imageHomeListItem);
			// The card image is tinted with the theme colour only when AppUtils.isFlagEnabled
			// accepts brandColour. Otherwise any colour filter is removed.
			if ((AppUtils.isFlagEnabled(brandColour, null))) {
				imageViewImageHomeListItem.setColorFilter(Color
						.parseColor(MCSApplication.themeColour),
						PorterDuff.Mode.SRC_ATOP);
			} else {
				imageViewImageHomeListItem.setColorFilter(null);
			}
			com.squareup.picasso.Picasso.with(UserLoginActivity.this)
					.load(loginInfo.getSP_IMAGE_URL())
					.placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher))
					.centerInside()
					.resize(
							(int) getResources().getDimension(
									R.dimen.list_item_image_height),
							(int) getResources().getDimension(
									R.dimen.list_item_image_width))
					.into(imageViewImageHomeListItem);

			TextView textViewTitle = (TextView) findViewById(R.id.textTitleHomeListItem);
			textViewTitle.setText(loginInfo.getSP_TITLE());
			textViewTitle.setTextColor(Color
					.parseColor(MCSApplication.titleFontColour));

			TextView textViewDescription = (TextView) findViewById(R.id.textContentHomeListItem);

			textViewDescription.setText(loginInfo.getSP_VALUE());
			textViewDescription.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
			// Cleared once copied into the views; no later code in this activity reads it.
			loginInfo = null;
		}

		// Web service client to do server side communication
		apiClient = new WebServiceClient(UserLoginActivity.this,null);
		client = AppUtils.getClient(UserLoginActivity.this);

		// Shared preferences to store data persistently
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	public void showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener positiveClick,
			DialogInterface.OnClickListener negativeClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), positiveClick)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negativeClick)
				.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	};

	public void onLoginButtonClicked(View v) {
		AppUtils.hideKeyboard(this, v);
		attemptLogin();
	}

	/**
	 * The network is checked first. When offline, a confirm dialog is shown with
	 * WirelessSettingsListener on OK and NoOpDialogListener on Cancel. When online, the trimmed
	 * username must be a valid email and the password non-empty before LoginTask starts with both
	 * values trimmed. For example, a valid email with an empty password shows INVALID_LOGIN, while
	 * an empty or malformed email shows LOGIN_VALIDATION_ALERT_TITLE whatever the password.
	 */
	final void attemptLogin() {

		if (AppUtils.isNetworkAvailable(this)) {

			if (!usernameField.getText().toString().equals("")
					&& AppUtils.isValidEmail(usernameField.getText().toString().trim()) && !passwordField
					.getText().toString().isEmpty()) {

				new LoginTask().execute(
						usernameField.getText().toString().trim(),
						passwordField.getText().toString().trim());
			} else if (!usernameField.getText().toString().isEmpty() && AppUtils.isValidEmail(usernameField.getText().toString().trim())) {
				if (passwordField.getText().toString().isEmpty()) {
					showErrorDialog(messages.getINVALID_LOGIN());

				} else {
					showErrorDialog(messages.getINVALID_LOGIN());
				}
			} else {
				showErrorDialog(messages.getLOGIN_VALIDATION_ALERT_TITLE());
			}
		} else {
			showConfirmDialog(messages.getCOMMON_MESSAGE(),
					messages.getCOMMON_CHECK_YOUR_INTERNET(),
					new WirelessSettingsListener(this),
					new NoOpDialogListener(this));
		}

	}

	/**
	 * Builds and encrypts an iCheckLogin request, posts it off the main thread, then handles the
	 * reply on the main thread.
	 */
	class LoginTask extends AsyncTask<String, Void, JSONObject> {
		String username;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "",
					messages.getLOGIN_VALIDATING());
		}

		@Override
		protected JSONObject doInBackground(String... details) {
			// Stays null if any step throws, such as a non-numeric CLIENT_ID or a failing post.
			// onPostExecute then shows INVALID_LOGIN.
			JSONObject json = null;
			try {

				WebServiceClient apiClient = new WebServiceClient(
						UserLoginActivity.this, null);
				JSONObject jsonRequestBody = new JSONObject();
				username = details[0];
				jsonRequestBody.put("P_EMAIL", details[0]);
				jsonRequestBody.put("P_CLIENT_ID",
						Integer.parseInt(client.getCLIENT_ID()));
				jsonRequestBody.put("P_PASSWORD", details[1]);
				jsonRequestBody.put("P_ACCESS_KEY", AppUtils.getAccessKey(UserLoginActivity.this));
				jsonRequestBody.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(UserLoginActivity.this));
				jsonRequestBody.put("P_WS_NAME", "iCheckLogin");
				jsonRequestBody.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(UserLoginActivity.this));
				// P_APP_ID is sent only when AppConfig.appId is non-zero.
				if (AppConfig.appId != 0) {
					jsonRequestBody.put("P_APP_ID", AppConfig.appId);
				}
				 // The client info sync runs only when AppUtils.hasStoredKeys is false, and always
				 // before encryptRequest.
				 if(!AppUtils.hasStoredKeys(UserLoginActivity.this))
					 AppUtils.syncClientInfo(UserLoginActivity.this);
				String contentBody = AppUtils.encryptRequest(UserLoginActivity.this, jsonRequestBody.toString());

				 json = apiClient.postForJson(contentBody);
			} catch (Exception e) {

			}
			Logger.logInfo(getClass(), "loginJsonResponse received: " + (json != null));
			return json;

		}

		protected void onPostExecute(JSONObject json) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (null != json) {
				try {
					// Success needs both P_USER_ID and P_ROLE. The user id stored here is what
					// later lets LoadUserDetailsTask go on to CheckPlayServicesTask.
					if (json.has("P_USER_ID") && json.has("P_ROLE")) {
						SharedPreferences.Editor editor = prefs.edit();
						Logger.logError(getClass(),
								"------Login Successfull-----");
						// Stores the password exactly as typed in the field, together with the
						// returned user id and a trust value of 0, through PrefStore.
						PrefStore.setPassword(UserLoginActivity.this, passwordField
								.getText().toString());
						PrefStore.setUserId(UserLoginActivity.this,
								json.getInt("P_USER_ID"));
						PrefStore.setTrust(UserLoginActivity.this, 0);

						if (json.has("P_ROLE")) {
							editor.putString("User_Role", json.getString("P_ROLE"));
							editor.commit();
							Logger.logError(getClass(), "===P_ROLE====="
									+ json.getString("P_ROLE"));
						}
						if (json.has("P_ROLE_ID")) {
							editor.putString("pref_user_role_id", json.getString("P_ROLE_ID"));
							editor.commit();
							Logger.logError(getClass(), "===P_ROLE_ID====="
									+ json.getString("P_ROLE_ID"));
						}
						// When P_ACCESS_ROLES is absent, any earlier value is overwritten with an
						// empty string.
						if (json.has("P_ACCESS_ROLES")) {
							editor.putString("pref_access_role_ids", json.getString("P_ACCESS_ROLES"));
							editor.commit();
							Logger.logError(getClass(), "===P_ROLE_ID====="
									+ json.getString("P_ACCESS_ROLES"));
						}else{
							editor.putString("pref_access_role_ids", "");
							editor.commit();
						}
						Logger.logError(getClass(),"Access ROle: "+AppUtils.getAccessRoleIds(UserLoginActivity.this));
						editor.commit();
						// Starts the profile load. LoginTask's dialog was already dismissed at the
						// top of this method, so the two dialogs never overlap.
						new LoadUserDetailsTask().execute();
					} else if (json.has("P_MESSAGE")) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
							progressDialog = null;
						}
						showErrorDialog(json.getString("P_MESSAGE"));
					} else {
						showErrorDialog(messages.getINVALID_LOGIN());
					}

				} catch (JSONException e) {
					e.printStackTrace();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
			} else {
				showErrorDialog(messages.getINVALID_LOGIN());
			}
		}

	}

	/**
	 * Returns to LoginOptionsActivity when Play Services is available, otherwise to
	 * FeaturesListActivity. Either way the task is cleared and this screen finishes.
	 */
	public void onBackButtonClicked(View v) {
		AppUtils.hideKeyboard(this, v);
		if (PlayServicesHelper.isAvailable(this)) {
			Intent intent = new Intent(UserLoginActivity.this, LoginOptionsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(UserLoginActivity.this, FeaturesListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Opens ForgotPasswordActivity without finishing this screen.
	 */
	public void onForgotPwdButtonClicked(View v) {
		AppUtils.hideKeyboard(this, v);
		Intent intent = new Intent(UserLoginActivity.this,
				ForgotPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}

	/**
	 * Shows one OK button handled by DismissDialogListener, under the COMMON_MESSAGE title.
	 */
	private void showErrorDialog(String message) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		ad.setTitle(messages.getCOMMON_MESSAGE())
				.setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(),
						new DismissDialogListener(this)).show();
	}

	/**
	 * Fetches the signed-in user's profile with iGetUserDetails and copies its fields into
	 * preferences and PrefStore.
	 */
	class LoadUserDetailsTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "",
					messages.getCOMMON_PLEASE_WAIT());
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			// Load Profile
			JSONObject jsonRequestBody = new JSONObject();
			try {
				Calendar currentTime = new GregorianCalendar();
				TimeZone tz = currentTime.getTimeZone();
				int offset = tz.getRawOffset();
				// toMillis leaves the raw offset unchanged, so dividing by 1000 gives seconds. For
				// example, an offset of 3,600,000 ms is sent as 3600, and zones west of UTC give
				// negative values. The raw offset ignores daylight saving.
				long offInSec = TimeUnit.MILLISECONDS.toMillis(offset) / 1000;

				jsonRequestBody.put("P_USER_TIMEZONE_OFFSET", offInSec);
				jsonRequestBody.put("P_USER_ID", AppUtils.getUserId(UserLoginActivity.this));
				jsonRequestBody.put("P_CLIENT_ID", AppUtils.getClientId(UserLoginActivity.this));
				jsonRequestBody.put("P_OUTPUT_FORMAT", "JSON");
				jsonRequestBody.put("P_ACCESS_KEY", AppUtils.getAccessKey(UserLoginActivity.this));
				jsonRequestBody.put("P_WS_NAME", "iGetUserDetails");
				jsonRequestBody.put("P_DEVICE_DETAIL",AppUtils.getDeviceDetailsJson(UserLoginActivity.this));
				if (AppConfig.appId != 0) {
					jsonRequestBody.put("P_APP_ID", AppConfig.appId);
				}
			} catch (Exception e) {
			}
			Logger.logError(getClass(),"=====Sending request for iGetUserDetails======");
			if(!AppUtils.hasStoredKeys(UserLoginActivity.this))
				 AppUtils.syncClientInfo(UserLoginActivity.this);
			String contentBody = AppUtils.encryptRequest(UserLoginActivity.this,
					jsonRequestBody.toString());
			// Uses the activity's shared apiClient. A null result skips both branches in
			// onPostExecute and goes straight to the user-id check.
			return apiClient.postForJson(contentBody);
		}

		protected void onPostExecute(JSONObject response) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			JSONObject userDetails = null;
			try {
				// Each field is copied only if present, so values from an earlier session stay in
				// place for any field the reply leaves out.
				if (response != null && response.has("USER_DETAILS")) {
					Logger.logError(getClass(),"====get user details response received=====");
					SharedPreferences.Editor editor = prefs.edit();
					userDetails = response.getJSONObject("USER_DETAILS");
					if(userDetails.has("LOC_TRACK_ENABLED")){
						editor.putInt("pref_loc_track_enabled",userDetails.getInt("LOC_TRACK_ENABLED")).commit();
					}
					if(userDetails.has("TRACKING_SCHEDULE")){
						editor.putString("pref_tracking_schedule", userDetails.getJSONArray("TRACKING_SCHEDULE").toString()).commit();
					}
					if(userDetails.has("USER_COUNTRY")){
						Logger.logError(getClass(), "jsonObject2.getStringUSER_COUNTRY--->"+userDetails.getString("USER_COUNTRY"));
						editor.putString("user_selected_country_code", userDetails.getString("USER_COUNTRY"));
						editor.commit();
					}
					if(userDetails.has("COUNCIL_ID")){
						Logger.logError(getClass(), "council id--->"+userDetails.getString("COUNCIL_ID"));
						// COUNCIL_ID is stored under both the name key and the code key.
						editor.putString("user_selected_council_name", userDetails.getString("COUNCIL_ID"));
						editor.putString("user_selected_council_code", userDetails.getString("COUNCIL_ID"));
						editor.commit();
					}
					if(userDetails.has("REGION_ID")){
						editor.putString("user_region_id", userDetails.getString("REGION_ID").toString());
						editor.commit();
					}
					if(userDetails.has("FIRST_NAME")){
						PrefStore.setUserFirstName(UserLoginActivity.this, userDetails.getString("FIRST_NAME"));
					}
					if(userDetails.has("LAST_NAME")){
						PrefStore.setUserLastName(UserLoginActivity.this, userDetails.getString("LAST_NAME").toString());
					}
					if(userDetails.has("MOBILE")){
						PrefStore.setUserMobileNo(UserLoginActivity.this, userDetails.getString("MOBILE").toString());
					}
					if(userDetails.has("ADDR1")){
						PrefStore.setUserAddr1(UserLoginActivity.this, userDetails.getString("ADDR1"));
					}
					if(userDetails.has("ADDR2")){
						PrefStore.setUserAddr2(UserLoginActivity.this, userDetails.getString("ADDR2"));
					}
					if(userDetails.has("CITY")){
						PrefStore.setUserCity(UserLoginActivity.this, userDetails.getString("CITY"));
					}
					if(userDetails.has("POSTCODE")){
						PrefStore.setUserPostcode(UserLoginActivity.this, userDetails.getString("POSTCODE"));
					}
					if(userDetails.has("EMAIL")){
						PrefStore.setUserEmail(UserLoginActivity.this, userDetails.getString("EMAIL").toString());
					}
					if(userDetails.has("PHOTO")){
						PrefStore.setUserPhoto(UserLoginActivity.this, userDetails.getString("PHOTO"));
					}
					// This put has no commit of its own. It is written by the commit in the
					// ACCESS_ROLES branch that follows, which also replaces the role id saved by
					// LoginTask.
					if(userDetails.has("ROLE_ID")){
						editor.putString("pref_user_role_id",userDetails.getString("ROLE_ID"));
						Logger.logError(getClass(),"===P_ROLE_ID====="+userDetails.getString("ROLE_ID"));
					}
					if(userDetails.has("ACCESS_ROLES")){
						editor.putString("pref_access_role_ids",userDetails.getString("ACCESS_ROLES")).commit();
					}else{
						editor.putString("pref_access_role_ids","").commit();
					}
				} else if (response != null && response.has("P_RESULT")
						&& response.getInt("P_RESULT") == 0) {
					DialogHelper dl = new DialogHelper(
							UserLoginActivity.this);
					dl.showDialog(messages.getCOMMON_ALERT(),
							response.getString("P_MESSAGE"),
							messages.getOK_BUTTON(),
							new LoginDialogDismissListener(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Saved whenever USER_DETAILS was read, even if a later field threw a JSONException
			// partway through.
			if (userDetails != null) {
				Logger.logError(this.getClass(), "User Details stored");
				PrefStore.setUserDetails(UserLoginActivity.this, userDetails.toString());
			}
			// Runs whether or not the details arrived. Because LoginTask already stored a non-zero
			// id, a failed details request still proceeds; only an id of 0 stops the flow here.
			if(PrefStore.getUserId(UserLoginActivity.this) != 0){
				new CheckPlayServicesTask().execute();
			}
		}
	}

	/**
	 * Final step of the sign-in flow: ensures the device has a push registration id, then opens
	 * the main screen.
	 */
	class CheckPlayServicesTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "",
					messages.getACTIVITY_UPDATING());
		}

		@Override
		protected Void doInBackground(Void... params) {

			if (PlayServicesHelper.isAvailable(UserLoginActivity.this)) {
				String registId = PlayServicesHelper.getRegistrationId(UserLoginActivity.this);
				// An empty stored registration id triggers registerDevice on this background
				// thread; an existing id is kept.
				if (registId.isEmpty()) {
					PlayServicesHelper.registerDevice(UserLoginActivity.this);
				}
			} else {
				Logger.logError(getClass(), "No valid Google Play Services APK found.");

			}
			return null;
		}
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Reached whether or not Play Services was found or registration happened.
			openMainActivity();

		}
	}
	
	/**
	 * The combined flags make MainActivity the root of a fresh task. finish then removes this
	 * screen so Back cannot return to it.
	 */
	private void openMainActivity() {
		Intent intent = new Intent(UserLoginActivity.this,
				MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
	
}
