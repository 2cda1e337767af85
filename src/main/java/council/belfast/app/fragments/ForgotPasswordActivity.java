/*
 * Screen where a user asks for a password reset by email. A submit click checks connectivity and
 * the email format, then runs PasswordResetTask. The task shows a progress dialog, builds and
 * encrypts a JSON request, and posts it through serverConnector off the UI thread. The server's
 * P_MESSAGE is then shown in an alert whose OK button goes through GoToLoginListener. The messages
 * and serverConnector fields, set in onCreate, must exist before any click or task runs.
 */
package council.belfast.app.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends FragmentActivity {
	private EditText emailField;
	private Button submitButton;
	private TEXT_MESSAGES messages;
	private WebServiceClient serverConnector;
	private TextView messageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forgotpassword_layout);

		// Applying Style
		ViewUtils
				.applyStyle((LinearLayout) findViewById(R.id.forgotpwd_layout));
		// Colours come from MCSApplication as strings, and Color.parseColor throws
		// IllegalArgumentException on a malformed value.
		findViewById(R.id.forgotpwd_layout).setBackgroundColor(
				Color.parseColor(MCSApplication.backgroundColour));
		findViewById(R.id.header_layout).setBackgroundColor(
				Color.parseColor(MCSApplication.backgroundColour));

		emailField = (EditText) findViewById(R.id.username_for_forgotpwd);
		submitButton = (Button) findViewById(R.id.submit_btn);
		// Localised texts for every label, hint and dialog on this screen; later calls assume this
		// is non-null.
		messages = AppUtils.getTextMessages(this);
		messageView = (TextView) findViewById(R.id.forgot_pwd_msg);
		messageView.setTextColor(Color.parseColor(MCSApplication.fontColour));

		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setBackgroundResource(0);
		backButton.setText(messages.getBACK_BUTTON());
		backButton.setTextColor(Color.parseColor(MCSApplication.fontColour));

		submitButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		submitButton.setText(messages.getBUTTON_SUBMIT());
		emailField.setHint(messages.getFORGOT_PASS_EMAIL());
		messageView.setText(messages.getFG_PWD_HEADER_TEXT());

		submitButton.setBackgroundResource(0);
		// Created once here and reused by each PasswordResetTask through the outer instance.
		serverConnector = new WebServiceClient(this, null);
	}

	/**
	 * This method will be called when user clicks on SUBMIT button.
	 */
	public void onForgotPwdButtonClicked(View view) {
		AppUtils.hideKeyboard(this, view);
		if (AppUtils.isNetworkAvailable(this)) {
			// The empty check short-circuits before isValidEmail. An empty or invalid address only
			// shakes the field and sends nothing.
			if (!emailField.getText().toString().equals("")
					&& AppUtils.isValidEmail(emailField.getText().toString())) {
				PasswordResetTask task = new PasswordResetTask();
				task.execute(new String[]{emailField.getText().toString()});
			} else {
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake);
				emailField.startAnimation(shake);
			}
		} else {
			// With no network, the user sees a confirm dialog. OK goes to the wireless-settings
			// listener and Cancel to the ignore listener.
			showConfirmDialog(messages.getCOMMON_MESSAGE(),
					messages.getCOMMON_CHECK_YOUR_INTERNET(),
					new ForgotPasswordWirelessSettingsListener(this),
					new IgnoreForgotPasswordListener(this));
		}
	}

	/**
	 * Sends the forgot password request in the background and shows the
	 * server's message.
	 */
	class PasswordResetTask extends AsyncTask {
		/**
		 * Set in onPreExecute and dismissed in handleResponse, so it spans the whole request.
		 */
		ProgressDialog progressDialog;

		@Override
		protected Object doInBackground(Object[] params) {
			// execute received a String[] as its varargs array, so params is that String[] at
			// runtime and the cast holds.
			return sendRequest((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread. The result is null if the request could not be built.
			handleResponse((JSONObject) result);
		}

		/**
		 * Builds the reset request from the email in param[0] and the client, language, access-key
		 * and device details.
		 */
		protected JSONObject sendRequest(String... param) {
			JSONObject serverResponse = null;
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("P_EMAIL",
						param[0]);

				JsonObject.put(
						"P_CLIENT_ID",
						AppUtils.getClientId(ForgotPasswordActivity.this));
				JsonObject
						.put("P_LANGUAGE_CODE",
								AppUtils
										.getLanguageCode(ForgotPasswordActivity.this));
				JsonObject.put("P_WS_NAME",
						"iForgotPasswordRequest");
				JsonObject.put(
						"P_ACCESS_KEY",
						AppUtils.getAccessKey(ForgotPasswordActivity.this));
				JsonObject
						.put("P_DEVICE_DETAIL",
								AppUtils.getDeviceDetailsJson(ForgotPasswordActivity.this));

				// P_APP_ID is sent only when AppConfig.appId is non-zero.
				if(AppConfig.appId != 0) {
					JsonObject.put(
							"P_APP_ID",
							AppConfig.appId);
				}

				// Keys are synced before encryptRequest so that encryption has stored keys to work
				// with.
				if (!AppUtils.hasStoredKeys(ForgotPasswordActivity.this)) {
					AppUtils.syncClientInfo(ForgotPasswordActivity.this);
				}
				String content = AppUtils.encryptRequest(
						ForgotPasswordActivity.this, JsonObject.toString());
				// On JSONException this line is skipped and the method returns null.
				serverResponse = serverConnector.postForJson(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return serverResponse;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the progress dialog is visible while
			// the request is in flight.
			progressDialog = ProgressDialog.show(ForgotPasswordActivity.this,
					"", messages.getACTIVITY_UPDATING());
			super.onPreExecute();
		}

		protected void handleResponse(JSONObject response) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// The alert appears only when both P_RESULT and P_MESSAGE are present. Otherwise the
			// progress dialog just closes and nothing is shown.
			if (response != null && response.has("P_RESULT")
					&& response.has("P_MESSAGE")) {
				try {
					showMessage(response.getString("P_MESSAGE"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * This method construct confirmation dialog.
	 */
	public void showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener internetSettingListener,
			DialogInterface.OnClickListener ignoreListener) {
		// The positive button gets internetSettingListener and the negative button gets
		// ignoreListener, each labelled from messages.
		AlertDialog.Builder infoBuilder = new AlertDialog.Builder(this);
		infoBuilder.setTitle(title).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), internetSettingListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), ignoreListener).show();
	}

	private void showMessage(String message) {
		AlertDialog.Builder infoBuilder = new AlertDialog.Builder(this);
		// OK on the server message hands off to GoToLoginListener.
		infoBuilder.setTitle(messages.getCOMMON_ALERT()).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(),
						new GoToLoginListener(this)).show();
	}

	/**
	 * This method will be called when user clicks on BACK button.
	 */
	public void onBackButtonClicked(View view) {
		finish();
	}
}
