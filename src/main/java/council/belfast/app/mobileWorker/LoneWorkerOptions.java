/*
 * Runs a timed check-in screen. It counts down to a check-in deadline kept in shared preferences
 * and offers to extend it, check in, call a supervisor or send an SOS. The extend and check-in
 * buttons first record the chosen action in a field and then open a time picker or a PIN dialog,
 * whose listeners are separate classes. CheckInTask reads that field both when it builds its
 * request and when it handles the reply. A successful extension stores the new deadline and
 * restarts the countdown, and a successful check-in clears the stored check-in state. Supervisor
 * and SOS requests share one task that differs only in the group name sent.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEST;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class LoneWorkerOptions extends Activity implements View.OnClickListener
{
	private TextView titleView;
	private RelativeLayout headerLayout;
    private LookupValues lookupValues;
    TEXT_MESSAGES textMessages;
	private Tab tab;
	TextView checkInTitle;
	TextView timerView;
	private RelativeLayout supervisorLayout;
	private RelativeLayout sosLayout;
	private SharedPreferences prefs;
	private Button extendButton;
	private Button checkInButton;
	long startMillis;
	long endMillis;
	/**
	 * At most one countdown runs at a time: updateCheckInTimer cancels this one before replacing
	 * it, and onDestroy cancels it when the screen closes.
	 */
	private LoneWorkerCountDownTimer countDownTimer;
    /**
     * Fallback texts, replaced in onCreate by the localized messages when those are non-empty.
     */
    String checkInExceededMessage="Check in time exceeded";
    String checkInAlertMessage="Check in time exceeded please extend or check in";

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lone_worker_options);
        lookupValues = AppUtils.getLookupValues(this);
        textMessages = AppUtils.getTextMessages(this);
		titleView = (TextView) findViewById(R.id.title);
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		checkInTitle = (TextView) findViewById(R.id.checkin_title);
		extendButton = (Button) findViewById(R.id.btn_extend);
		checkInButton = (Button) findViewById(R.id.btn_checkin);
		sosLayout = (RelativeLayout) findViewById(R.id.sos_layout);
		supervisorLayout = (RelativeLayout) findViewById(R.id.supervisor_layout);
        TextView optionsText=(TextView)findViewById(R.id.options);
        TextView requestHelpLabel=(TextView)findViewById(R.id.request_help_lable);
        TextView callSupervisor=(TextView)findViewById(R.id.txt_call_supervisor);
        TextView tv_sos=(TextView)findViewById(R.id.txt_sos);
        // Each localized label replaces the default text only when it is non-null and non-empty.
        if(textMessages.getCHECK_IN_TIME_EXCEEDED()!=null && ! textMessages.getCHECK_IN_TIME_EXCEEDED().isEmpty())
            checkInExceededMessage=textMessages.getCHECK_IN_TIME_EXCEEDED();
        if(textMessages.getCHECK_IN_ALERT()!=null && ! textMessages.getCHECK_IN_ALERT().isEmpty())
            checkInAlertMessage=textMessages.getCHECK_IN_ALERT();
        if(textMessages.getOPTIONS()!=null && !textMessages.getOPTIONS().isEmpty())
            optionsText.setText(textMessages.getOPTIONS());
        if(textMessages.getEXTEND()!=null && !textMessages.getEXTEND().isEmpty())
            extendButton.setText(textMessages.getEXTEND());
        if(textMessages.getREQUEST_HELP()!=null && !textMessages.getREQUEST_HELP().isEmpty())
            requestHelpLabel.setText(textMessages.getREQUEST_HELP());
        if(textMessages.getCALL_SUPERVISOR()!=null && !textMessages.getCALL_SUPERVISOR().isEmpty())
            callSupervisor.setText(textMessages.getCALL_SUPERVISOR());
        if(textMessages.getSOS()!=null && !textMessages.getSOS().isEmpty())
            tv_sos.setText(textMessages.getSOS());
		// This activity is the single click listener for all four controls, and onClick tells them
		// apart by view id.
		sosLayout.setOnClickListener(this);
        supervisorLayout.setOnClickListener(this);
		extendButton.setOnClickListener(this);
		checkInButton.setOnClickListener(this);
		Intent intent = getIntent();
		tab = (Tab) intent.getSerializableExtra("TAB");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The title height comes from a value shared through the application class.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		// The background colour is parsed without a null check, so the tab must carry a colour
		// that Color.parseColor accepts.
		headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		titleView.setLayoutParams(params);
		titleView.setGravity(Gravity.CENTER);
		if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
			titleView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
		titleView.setText(tab.getTAB_NAME());
		// Starts the countdown, or shows the exceeded alert, as soon as the screen opens.
		updateCheckInTimer();
	}

	@Override
	protected void onDestroy()
	{
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Reads the deadline from pref_check_in_time. A positive gap starts a one-second countdown;
	 * otherwise the title turns red and the alert is shown. It runs again after an extension is
	 * saved, and the new countdown replaces the running one.
	 */
	private void updateCheckInTimer()
	{
		Date alaramTime = AppUtils.parseDateTime(prefs.getString("pref_check_in_time", ""));
		Calendar c = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		// The formatted text holds no seconds, so curTime falls on a whole minute. For example, a
		// deadline of 14:30 read at 14:12:45 gives 18 minutes, or 1,080,000 ms.
		String datetime = formatter.format(c.getTime());
		Date curTime = AppUtils.parseDateTime(datetime);
		Logger.logError(getClass(), "alarmDate:" + alaramTime);
		Logger.logError(getClass(), "currDate:" + curTime);
		long diffInMillisec = alaramTime.getTime() - curTime.getTime();
		Logger.logError(getClass(), "diffInMillisec:" + diffInMillisec);
        if(textMessages.getTIME_REMAINING_TO_CHECKIN()!=null && !textMessages.getTIME_REMAINING_TO_CHECKIN().isEmpty())
            checkInTitle.setText(textMessages.getTIME_REMAINING_TO_CHECKIN());
        else
            checkInTitle.setText("Time remaining to check in:");
		checkInTitle.setTextColor(Color.BLACK);
		// Looked up on each call, so the field is set before any countdown is started below.
		timerView = (TextView) findViewById(R.id.timer);
		// Zero counts as exceeded, so a deadline equal to the current minute shows the alert at
		// once.
		if (diffInMillisec > 0)
		{
			if (countDownTimer != null)
				countDownTimer.cancel();
			// Counts down the whole gap with a tick every 1000 ms.
			countDownTimer = new LoneWorkerCountDownTimer(this, diffInMillisec, 1000L);
			countDownTimer.start();
		}
		else
		{
			checkInTitle.setText(checkInExceededMessage);
			checkInTitle.setTextColor(Color.RED);
			// Clears the timer text so that no earlier countdown value stays on screen next to the
			// exceeded message.
			timerView.setText("");
			showCheckInAlert(checkInAlertMessage);
		}
	}

	public void showCheckInAlert(String alertMsg)
	{
		// Its labels come from the application-wide messages, not from this activity's copy.
		new AlertDialog.Builder(this).setTitle(MCSApplication.textMessages.getCOMMON_MESSAGE()).setMessage(alertMsg).setPositiveButton(MCSApplication.textMessages.getOK_BUTTON(), new LoneWorkerDismissListener(this)).show();
	}

	private String pendingValue = "";
	String pendingText = "";
	/**
	 * Set by onClick to EXTEND or CHECK_IN before the dialog opens. CheckInTask sends it as
	 * P_ACTION and uses it to pick what to store on success, so it always holds the last of those
	 * two buttons tapped.
	 */
	private String action;
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_extend:
				action = "EXTEND";
				showDateTimePicker();
				break;
			case R.id.btn_checkin:
				action = "CHECK_IN";
				// The current time is formatted and then cut to minutes before it goes to the PIN
				// dialog as the check-in time.
				String currDateTime = AppUtils.formatDateTime(Calendar.getInstance().getTime());
				String validDateTime = AppUtils.toDateTimeNoSeconds(currDateTime);
				showPasswordDialog(validDateTime);
				break;
			case R.id.supervisor_layout:
                // Supervisor and SOS use the same task; only the group passed as the first
                // argument differs.
                new SupervisorRequestTask().execute(new String[]{"LONE_WORKER"});
				break;
			case R.id.sos_layout:
				new SupervisorRequestTask().execute(new String[]{"SOS"});
				break;
		}
	}

	public void showMessage(String message)
	{
		// Its button gets a different listener from showCheckInAlert, and its labels come from
		// this activity's messages.
		new AlertDialog.Builder(this).setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(textMessages.getOK_BUTTON(), new LoneWorkerDismissFinishListener(this)).show();
	}

	private void showDateTimePicker()
	{
		long currentTime = Calendar.getInstance().getTimeInMillis();
		Logger.logError(getClass(), "Long time1:" + currentTime);
		Date newDate = new Date(currentTime + 60 * 1000);
		Logger.logError(getClass(), "Long time2:" + newDate.getTime());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String alaramTime = prefs.getString("pref_check_in_time", "");
		Date alaramDate = AppUtils.parseDateTime(alaramTime);
		Logger.logError(getClass(), "alaram:" + alaramDate.getTime());
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.date_time_picker_layout);
		dialog.setCancelable(true);
		LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearLayout1);
		DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
		TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
		Button okButton = (Button) dialog.findViewById(R.id.okBtn);
		// Only the time picker is shown, in 24-hour form starting at 00:00;
		// ExtendTimeClickListener receives the picker and the dialog.
		datePicker.setVisibility(View.GONE);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(0);
		timePicker.setCurrentMinute(0);
		okButton.setOnClickListener(new ExtendTimeClickListener(this, timePicker, dialog));
		timePicker.setOnTimeChangedListener(new TimeChangeListener(this));
		dialog.show();
	}

	/**
	 * Posts a call request for the given group to the worker's manager and shows the server's
	 * reply.
	 */
	class SupervisorRequestTask extends AsyncTask<Object, Integer, Object>
	{
		ProgressDialog progressDialog;

		@Override
		protected Object doInBackground(Object... params)
		{
			// execute is called with a String[], which Java passes as the varargs array itself, so
			// the cast back to String[] succeeds and args[0] is the group.
			String[] arguments = (String[]) params;
			return sendSupervisorRequest(arguments);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			// Runs on the UI thread, so the response handler may show dialogs.
			handleSupervisorResponse((JSONObject) result);
		}

		@Override
		protected void onPreExecute()
		{
			// Keeps a progress dialog on screen until handleSupervisorResponse dismisses it.
			progressDialog = ProgressDialog.show(LoneWorkerOptions.this, "", textMessages.getACTIVITY_UPDATING());
		}

		protected JSONObject sendSupervisorRequest(String... args)
		{
			JSONObject jobj = null;
			WebServiceClient client = new WebServiceClient(LoneWorkerOptions.this, null);
			try
			{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LoneWorkerOptions.this);
				int checkInTypePk = prefs.getInt("pref_checkin_type_pk", 0);
				int checkInType = prefs.getInt("pref_check_in_type", 0);
				JSONObject userObj = new JSONObject(PrefStore.getUserDetails(LoneWorkerOptions.this));
				JSONObject obj = new JSONObject();
				String group = args[0];
				obj.put("P_GROUP", group);
				obj.put("P_FROM_USER_ID", AppUtils.getUserId(LoneWorkerOptions.this));
				// The target is the manager id from the stored user details; a missing key throws,
				// and the method then returns null.
				obj.put("P_TO_USER_ID", userObj.getString("MANAGER_ID"));
				obj.put("P_USER_ID",  AppUtils.getUserId(LoneWorkerOptions.this));
				obj.put("P_CLIENT_ID", AppUtils.getClientId(LoneWorkerOptions.this));
				obj.put("P_ACCESS_KEY", AppUtils.getAccessKey(LoneWorkerOptions.this));
				obj.put("P_WS_NAME", "iDoCall");
				obj.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(LoneWorkerOptions.this));
				// The app id is sent only when it is configured to a non-zero value.
				if (AppConfig.appId != 0)
					obj.put("P_APP_ID", AppConfig.appId);
				// Client information is synced first when no keys are stored; the body is then
				// encrypted and posted.
				if (!AppUtils.hasStoredKeys(LoneWorkerOptions.this))
					AppUtils.syncClientInfo(LoneWorkerOptions.this);
				jobj = client.postForJson(AppUtils.encryptRequest(LoneWorkerOptions.this, obj.toString()));
			}
			catch (Exception e)
			{
				// Any exception here leaves jobj null, which handleSupervisorResponse reports as a
				// request that could not be sent.
				e.printStackTrace();
			}
			return jobj;
		}

		protected void handleSupervisorResponse(JSONObject jsonResponse)
		{
			try
			{
				if (jsonResponse != null)
				{
					// The server message is shown only when both keys are present; a reply missing
					// either key shows nothing but still dismisses the progress dialog.
					if (jsonResponse.has("P_RESULT") && jsonResponse.has("P_MESSAGE"))
						showMessage(jsonResponse.getString("P_MESSAGE"));

				}
				else
					showCheckInAlert("Request could not be sent, please try again");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Dismissed after the reply is handled, whichever path was taken.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	final void showPasswordDialog(String dateTime)
	{
		Logger.logError(getClass(), "Date Time:::::" + dateTime);
		final Dialog dialog = new Dialog(this);
		// The title bar is removed before the content is set, because requestWindowFeature must
		// come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.security_pwd_check_layout);
		TextView messageText = (TextView) dialog.findViewById(R.id.msgTxtVw);
		EditText editText = (EditText) dialog.findViewById(R.id.editText1);
		View dialogCancelBtn = dialog.findViewById(R.id.cancelBtn);
		dialogCancelBtn.setOnClickListener(new CancelDialogClickListener(this, dialog));
		View dialogOkBtn = dialog.findViewById(R.id.okBtn);
		// The OK listener gets the dialog, the PIN field and the time, so it can read the PIN when
		// tapped.
		dialogOkBtn.setOnClickListener(new PinSignInClickListener(this, dialog, editText, dateTime));
		dialog.show();
	}

	/**
	 * Sends the PIN, time and action to the time-log service and applies the result to the stored
	 * check-in state.
	 */
	class CheckInTask extends AsyncTask<Object, Integer, Object>
	{
		ProgressDialog progressDialog;
		/**
		 * Written from args[1] on the background thread and read in the response handler when an
		 * extension succeeds.
		 */
		String checkInTime;

		@Override
		protected Object doInBackground(Object... params)
		{
			String[] arguments = (String[]) params;
			return sendCheckInRequest(arguments);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			handleCheckInResponse((JSONObject) result);
		}

		@Override
		protected void onPreExecute()
		{
			progressDialog = ProgressDialog.show(LoneWorkerOptions.this, "", textMessages.getACTIVITY_UPDATING());
		}

		protected void handleCheckInResponse(JSONObject jsonResponse)
		{
			try
			{
				// Only a P_RESULT equal to 1 counts as success. A null response throws inside the
				// try; the catch prints it, and the progress dialog is still dismissed.
				if (jsonResponse.has("P_RESULT") && jsonResponse.getInt("P_RESULT") == 1)
				{
					Logger.logError(getClass(), "" + action.equalsIgnoreCase("EXTEND"));
					// On EXTEND, the time that was sent is saved as the new deadline and the
					// countdown restarts from it.
					if (action.equalsIgnoreCase("EXTEND"))
					{
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LoneWorkerOptions.this);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("pref_check_in_time", checkInTime);
						// Committed before updateCheckInTimer runs, because that method reads the
						// deadline back from the same preferences.
						editor.commit();
						updateCheckInTimer();
					}
					else
					{
						// Any other action clears the stored check-in: the done flag becomes
						// false, the deadline empty, and the type and key 0.
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LoneWorkerOptions.this);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("pref_is_checkin_done", false);
						editor.putString("pref_check_in_time", "");
						editor.putInt("pref_check_in_type", 0);
						editor.putInt("pref_checkin_type_pk", 0);
						editor.commit();
					}
					if (jsonResponse.has("P_MESSAGE"))
						showMessage(jsonResponse.getString("P_MESSAGE"));
				}
				else if (jsonResponse.has("P_MESSAGE"))
					showMessage(jsonResponse.getString("P_MESSAGE"));
				Logger.logError(getClass(), "Json Response: " + jsonResponse.toString());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}

		protected JSONObject sendCheckInRequest(String... args)
		{
			JSONObject jobj = null;
			WebServiceClient client = new WebServiceClient(LoneWorkerOptions.this, null);
			try
			{
				// args[0] is the PIN and args[1] the time; a PIN that is not a whole number makes
				// parseInt throw, and the method returns null.
				checkInTime = args[1];
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LoneWorkerOptions.this);
				// The type and key saved with the current check-in are sent with every action.
				int checkInTypePk = prefs.getInt("pref_checkin_type_pk", 0);
				int checkInType = prefs.getInt("pref_check_in_type", 0);
				SYNC_POJO pojo = new SYNC_POJO();
				pojo.setP_PIN(Integer.parseInt(args[0]));
				pojo.setP_TYPE(checkInType);
				pojo.setP_TIME(args[1]);
				pojo.setP_TYPE_PK(checkInTypePk);
				pojo.setP_ACTION(action);
				pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(LoneWorkerOptions.this));
				pojo.setP_CLIENT_ID(AppUtils.getClientId(LoneWorkerOptions.this));
				// The council id is stored as text and parsed here, and a non-numeric value also
				// ends in a null result.
				pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(LoneWorkerOptions.this)));
				// Location comes from static fields on HomeFragment and holds whatever was last
				// stored there.
				pojo.setP_LAT(HomeFragment.latitude);
				pojo.setP_LNG(HomeFragment.longitude);
				pojo.setP_DATA(new TEST());
				pojo.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(LoneWorkerOptions.this));
				pojo.setP_USER_ID(AppUtils.getUserId(LoneWorkerOptions.this));
				pojo.setP_WS_NAME("iRegisterTimeLog");
				pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(LoneWorkerOptions.this));
				if (AppConfig.appId != 0)
					pojo.setP_APP_ID(AppConfig.appId);
				// Gson serializes with the type from the token class instead of the object's
				// runtime class.
				Type requestType = new LoneWorkerSyncTypeToken(this).getType();
				Gson gson = new Gson();
				String postRequest = gson.toJson(pojo, requestType);
				// As in SupervisorRequestTask, client information is synced when no keys are
				// stored, before the body is encrypted and posted.
				if (!AppUtils.hasStoredKeys(LoneWorkerOptions.this))
					AppUtils.syncClientInfo(LoneWorkerOptions.this);
				jobj = client.postForJson(AppUtils.encryptRequest(LoneWorkerOptions.this, postRequest));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return jobj;
		}
	}
}
