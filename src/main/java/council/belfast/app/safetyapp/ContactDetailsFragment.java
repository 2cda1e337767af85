/*
 * Shows one contact's phone numbers and email addresses under a tab-styled header, and lets the
 * user text, call or email that contact with a message containing their current address. Callers
 * must set the contact through setContactInfo before the view is built, because populateViews
 * reads it directly; the tab is optional and the header falls back to default colours. Each resume
 * runs ReverseGeocodeTask, which turns the coordinates held by HomeFragment into a street address
 * on a worker thread and stores it in address. The click listener classes read contactInfo and
 * address from this fragment at click time, so messages carry whatever the latest successful
 * lookup left.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContactDetailsFragment extends Fragment {
	private android.support.v4.app.FragmentActivity activity;
	private Tab tab;
	/**
	 * Shared text strings from the application, picked up in onCreate and used for dialog button
	 * labels.
	 */
	private TEXT_MESSAGES messages;
	/**
	 * Package-visible so the listener classes can read the contact's numbers, emails and name.
	 */
	ContactList.ContactInfo contactInfo;
	/**
	 * Last formatted address found by reverse geocoding; only a successful lookup overwrites it,
	 * and it is embedded in SMS and email bodies.
	 */
	String address;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messages= MCSApplication.textMessages;
	}

	@Override
	public View onCreateView(LayoutInflater l, ViewGroup parent,
			Bundle savedInstanceState) {
		final View home_layout = l.inflate(R.layout.contact_details_layout,
				parent, false);
		ViewUtils.applyStyle((LinearLayout) home_layout.findViewById(R.id.parent_layout));
		// Fills and styles the inflated layout before it is returned, so contactInfo must already
		// be set.
		populateViews(home_layout);

		return home_layout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the screen repeats the lookup and shows the
		// progress dialog again.
		new ReverseGeocodeTask().execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast needs a support FragmentActivity host; this reference is used for dialogs,
		// preferences, network checks and image loading.
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}

	@SuppressWarnings("deprecation")
	private void populateViews(View home_layout) {
		RelativeLayout layout = (RelativeLayout) home_layout
				.findViewById(R.id.nestedtabs_header);
		TextView tabTitle = (TextView) home_layout
				.findViewById(R.id.home_frag_title);
		ImageView image = (ImageView) home_layout
				.findViewById(R.id.header_icon);
		TextView phone_number_label=(TextView) home_layout
				.findViewById(R.id.phone_label);
		TextView mobile_number_label=(TextView) home_layout
				.findViewById(R.id.mobile_number_label);
		TextView mobile_number = (TextView) home_layout
				.findViewById(R.id.mobile_number);
		TextView home_number_label=(TextView) home_layout
				.findViewById(R.id.home_number_label);
		TextView home_number = (TextView) home_layout
				.findViewById(R.id.home_number);
		TextView email_label=(TextView) home_layout
				.findViewById(R.id.email_label);
		TextView home_email_label=(TextView) home_layout
				.findViewById(R.id.home_email_label);
		TextView  home_email = (TextView) home_layout
				.findViewById(R.id.home_email);
		TextView  work_email_label = (TextView) home_layout
				.findViewById(R.id.work_email_label);
		TextView   work_email = (TextView) home_layout
				.findViewById(R.id.work_email);
		
		// Tapping a number opens the SMS or call options dialog; tapping an email opens the mail
		// chooser.
		mobile_number.setOnClickListener(new MobileNumberClickListener(this));

		home_number.setOnClickListener(new HomeNumberClickListener(this));

		work_email.setOnClickListener(new WorkEmailClickListener(this));

		home_email.setOnClickListener(new HomeEmailClickListener(this));
		
		// A missing field shows as empty text rather than the layout's default text.
		if(contactInfo.getHomeNumber()!=null)
			home_number.setText(contactInfo.getHomeNumber());
		else home_number.setText("");
		if(contactInfo.getMobileNumber()!=null)
			mobile_number.setText(contactInfo.getMobileNumber());
		else mobile_number.setText("");
		if(contactInfo.getHomeEmail()!=null)
			home_email.setText(contactInfo.getHomeEmail());
		else home_email.setText("");
		if(contactInfo.getWorkEmail()!=null)
			work_email.setText(contactInfo.getWorkEmail());
		else work_email.setText("");

		String ICON_URL = "";
		String TAB_NAME = "";
		String TAB_BG_COLOR = "";
		String TAB_TEXT_COLOR = "";

		// Without a tab, the empty strings give the application background colour, white text and
		// no icon, since an empty URL is not a valid URL.
		if (tab != null) {
			ICON_URL = tab.getICON_URL();
			TAB_NAME = tab.getTAB_NAME();
			TAB_BG_COLOR = tab.getTAB_BG_COLOR();
			TAB_TEXT_COLOR = tab.getTAB_TEXT_COLOR();
		}

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Header height is a tenth of the screen height; a 1920 px screen gives 192 px, and the
		// icon is resized to half of that, 96 by 96.
		int height = (int) (dm.heightPixels * 0.1);

		tabTitle.setText(TAB_NAME);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height);
		lp.setMargins(0, 0, 0, 1);
		layout.setLayoutParams(lp);

		if (TAB_BG_COLOR != null && !TAB_BG_COLOR.isEmpty()) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
			// tab colours need a form it accepts, such as #RRGGBB.
			layout.setBackgroundColor(Color.parseColor(TAB_BG_COLOR));
		} else {
			layout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		if (TAB_TEXT_COLOR != null && !TAB_TEXT_COLOR.isEmpty()) {
			tabTitle.setTextColor(Color.parseColor(TAB_TEXT_COLOR));			
			// SRC_ATOP paints the text colour over the icon's opaque pixels, so the icon matches
			// the title.
			image.setColorFilter(Color.parseColor(TAB_TEXT_COLOR),
					android.graphics.PorterDuff.Mode.SRC_ATOP);

		} else {
			tabTitle.setTextColor(Color.WHITE);
			image.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);

		}

		// The icon loads only when the network is up and the URL is valid; otherwise GONE removes
		// it from the layout.
		if (AppUtils.isNetworkAvailable(activity)) {
			if (URLUtil.isValidUrl(ICON_URL)) {
				// Picasso shows the loading drawable while fetching and the launcher icon if the
				// download fails.
				Picasso.with(activity)
						.load(ICON_URL)
						.placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher))
						.resize(height / 2, height / 2).centerInside().into(image);
			}else
				image.setVisibility(View.GONE);
		}else
			image.setVisibility(View.GONE);

	}
	
	/**
	 * Builds an ACTION_SEND intent with one recipient, an empty subject and a body naming the
	 * contact and the last known address, then lets the user pick a mail app from a chooser.
	 */
	protected void sendEmail(String email_id){
		
		Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("vnd.android.cursor.item/email");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL,
          new String[] { email_id });
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi " + contactInfo.getName() + ", My current location is " + address);
        startActivity(Intent.createChooser(intent, "Send mail using..."));
	}
	
	/**
	 * Reuses the picker dialog layout: relabels two of its buttons as SMS and call, hides the
	 * video and audio buttons, and gives each remaining button a listener that holds this dialog
	 * and number.
	 */
	void showContactOptions(String number){
		final Dialog dialog = new Dialog(
				activity);
		dialog.setTitle("Pick an option");
		dialog.setContentView(R.layout.image_pick_options);
		dialog.show();
		LinearLayout layout = (LinearLayout) dialog
				.findViewById(R.id.mainregitrationFailedLayout);
		ViewUtils.applyStyle(layout);

		Button smsButton = (Button) dialog
				.findViewById(R.id.alertTakePhoto);
		Button callButton = (Button) dialog
				.findViewById(R.id.alertPickFromGallery);
		Button recordVideo = (Button) dialog
				.findViewById(R.id.alertRecordVideo);
		Button cancel = (Button) dialog.findViewById(R.id.alertCancelBtn);
		Button audio=(Button) dialog.findViewById(R.id.alertRecordAudio);
		smsButton.setText("Send SMS");
		callButton.setText("Place a Call");
		
		recordVideo.setText(messages.getEVIDENCE_VIDEO());
		cancel.setText(messages.getCANCEL_BUTTON());
		
		audio.setText("Record Audio");
		
		audio.setVisibility(View.GONE);
		recordVideo.setVisibility(View.GONE);
		
		smsButton.setOnClickListener(new SmsOptionListener(this, dialog, number));
		callButton.setOnClickListener(new CallOptionListener(this, dialog, number));
		cancel.setOnClickListener(new CancelOptionListener(this, dialog));

	}
	
	
	/**
	 * Calls the geocoding web service for the coordinates, passing the user's selected country
	 * code as the region, or an empty one if none is stored, and parses the JSON reply with Gson.
	 * Any exception from building the URL, connecting or parsing is printed and yields null. The
	 * method does network I/O, so it runs off the main thread.
	 */
	private REVERSEGEOCODING reverseGeocode(double latitude, double longitude) {
		REVERSEGEOCODING reversegeocoding = null;
		try {

			URL url = new URL(
					AppConfig.GEOCODE_URL + "?latlng="
							+ latitude
							+ ","
							+ longitude
							+ "&key=YOUR_API_KEY&region="
							+ PreferenceManager.getDefaultSharedPreferences(
									activity).getString(
									"user_selected_country_code", ""));
			// the API key is masked before logging
			Logger.logError(getClass(), url.toString().replaceAll("key=[^&]*", "key=***"));
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();

			urlConnection.setRequestMethod("GET");
			// The read is bounded to 10 000 ms; the connect timeout keeps its default.
			urlConnection.setReadTimeout(10000);
			urlConnection.connect();

			InputStream inStream;

			try {
				// getInputStream throws for HTTP error statuses; the catch turns that into a null
				// result.
				inStream = urlConnection.getInputStream();

				BufferedReader stream = new BufferedReader(
						new InputStreamReader(inStream));

				Gson gson = new Gson();
				reversegeocoding = gson.fromJson(stream,
						REVERSEGEOCODING.class);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return reversegeocoding;
	}

	/**
	 * Looks up the address on a worker thread, with a progress dialog shown and dismissed on the
	 * UI thread around it.
	 */
	class ReverseGeocodeTask extends AsyncTask<Void, Void, Object> {
		private ProgressDialog dialog;
		protected Object doInBackground(Void... arg0) {
			return geocodeInBackground(arg0);
		}

		protected Object geocodeInBackground(Void... arg0) {
			REVERSEGEOCODING result = null;
			// HomeFragment keeps the coordinates as strings; if either is null, no request is made
			// and the result is null.
			if (HomeFragment.latitude != null && HomeFragment.longitude != null) {
				result = reverseGeocode(Double.parseDouble(HomeFragment.latitude),
						Double.parseDouble(HomeFragment.longitude));
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(activity, "", "");
		}

		@Override
		protected void onPostExecute(Object result) {
			// Dismissed first, so it closes even when the lookup failed.
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			REVERSEGEOCODING reverseGeocodingResult = (REVERSEGEOCODING) result;
			// Accepts status OK in any letter case and needs at least one result; only the first
			// result's formatted address is kept, and a failed lookup leaves address unchanged.
			if (reverseGeocodingResult != null
					&& reverseGeocodingResult.getStatus() != null
					&& reverseGeocodingResult.getStatus().equalsIgnoreCase("OK")
					&& reverseGeocodingResult.getResults().size() > 0) {
				address = reverseGeocodingResult.getResults().get(0)
						.getFormatted_address();
				Logger.logError(getClass(), "====mAddress from Reverse geocoding=====" + address);
			}
		}
	}

	/**
	 * Optional; it is read only when the view is built, for the header title, colours and icon.
	 */
	public void setTab(Tab tab) {
		this.tab = tab;
	}

	/**
	 * Must be set before the view is created, since populateViews dereferences it.
	 */
	public void setContactInfo(ContactList.ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

}
