/*
 * Collects an address from five text fields, geocodes it over HTTP in a background task, and
 * returns coordinates and a merged address to the calling activity. onCreate fills the fields from
 * intent extras, or from stored preferences when every extra is empty. The toggle switches between
 * the stored address and blank fields. Pressing find runs FindAddressTask: doInBackground calls
 * buildAddressQuery and then geocodeAddress, and onPostExecute merges the first geocoding result
 * with the typed values, sets the activity result and finishes. countryName, set in onCreate, is
 * shared by the query builder and the result merge as a fallback country.
 */
package council.belfast.app.gps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;

import council.belfast.app.BaseActivity;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Screen that ends with RESULT_CANCELED, or with RESULT_OK plus location, address and geocoding
 * extras; it handles its own button clicks through onClick.
 */
public class FindAddressActivity extends BaseActivity implements
		OnClickListener {

	/** Find button */
	Button findButton;

	/** Cancel button */
	Button cancelButton;

	/** Contains address number */
	EditText addressNumberInput;
	/** Contains street text */
	EditText streetInput;
	/** Contains city text */
	EditText cityInput;
	/** Contains post code text */
	EditText postCodeInput;
	/** Contains country text */
	EditText countryInput;
	/** Contains address number label */
	TextView addressNumberLabel;
	/** Contains street label */
	TextView streetLabel;
	/** Contains city label */
	TextView cityLabel;
	/** Contains post code label */
	TextView postCodeLabel;
	/** Contains country label */
	TextView countryLabel;
	/** Contains country name */
	private String countryName;
	/** Contains toggle instance */
	private ToggleButton locationToggle;
	/** Contains translated text */
	TEXT_MESSAGES texts;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_address);

		// The table colour set here is replaced by white further down, so the parent and header
		// layouts show the theme colour while the form table is white; the MCSApplication colour
		// strings must be in a format Color.parseColor accepts, or it throws.
		findViewById(R.id.tableLayout).setBackgroundColor(
				Color.parseColor(MCSApplication.backgroundColour));
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.findAddressParentLayout);
		ViewUtils.applyStyle(layout);
		layout = (RelativeLayout) findViewById(R.id.topLayout);
		// The header keeps full width but takes its height from MCSApplication.pageHeaderHeight.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, MCSApplication.pageHeaderHeight);
		layout.setBackgroundColor(Color
				.parseColor(MCSApplication.backgroundColour));
		layout.setLayoutParams(params);

		// Translated labels and messages; showMessage, the progress dialog and geocodeAddress all
		// read texts, so it must be loaded before any click.
		texts = AppUtils.getTextMessages(this);
		addressNumberInput = (EditText) findViewById(R.id.edtAddressNumber);
		streetInput = (EditText) findViewById(R.id.edtStreet);
		cityInput = (EditText) findViewById(R.id.edtCity);
		postCodeInput = (EditText) findViewById(R.id.edtPin);
		countryInput = (EditText) findViewById(R.id.edtCountry);

		((TextView) findViewById(R.id.use_home_location)).setText(texts.getFIND_ADD_HOME_LABEL());

		((RelativeLayout) findViewById(R.id.findAddressParentLayout))
				.setBackgroundColor(Color
						.parseColor(MCSApplication.backgroundColour));

		((TableLayout) findViewById(R.id.tableLayout))
				.setBackgroundColor(Color.parseColor("#FFFFFF"));

		locationToggle = (ToggleButton) findViewById(R.id.toggle_loc);
		// The toggle starts on, matching the stored home address; it is switched off below when
		// the caller passes its own address.
		locationToggle.setChecked(true);
		Logger.logError(getClass(), "Is intent present:" + getIntent());
		if (getIntent() != null) {
			String address_no = getIntent().getStringExtra("address_number");
			String street_name = getIntent().getStringExtra("street_name");
			String city = getIntent().getStringExtra("city");
			String country = getIntent().getStringExtra("country");
			String post_code = getIntent().getStringExtra("post_code");

			Logger.logError(getClass(), "address_no:" + address_no);
			Logger.logError(getClass(), "street_name:" + street_name);
			Logger.logError(getClass(), "city:" + city);
			Logger.logError(getClass(), "country:" + country);
			Logger.logError(getClass(), "post_code:" + post_code);

			// Stored values are used only when all five extras are null or empty; a single
			// non-empty extra, such as a post code alone, makes the caller's values win, and the
			// other fields show empty text.
			if ((address_no == null || address_no.isEmpty())
					&& (street_name == null || street_name.isEmpty())
					&& (city == null || city.isEmpty())
					&& (country == null || country.isEmpty()) && (post_code == null || post_code
					.isEmpty())) {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(this);
				addressNumberInput.setText(PrefStore.getUserAddr1(this));
				streetInput.setText(PrefStore.getUserAddr2(this));
				cityInput.setText(PrefStore.getUserCity(this));
				postCodeInput.setText(PrefStore.getUserPostcode(this));
				USER_COUNTRIES countries = AppUtils
						.getUserCountries(this);

				Logger.logError(getClass(), "Country code===="
						+ prefs.getString("user_selected_country_code", ""));
				// Takes the first country whose code equals the stored code ignoring case, putting
				// its name into the field and into countryName; with no match, country keeps the
				// extra's null or empty value and countryName stays null.
				for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
					if (prefs
							.getString("user_selected_country_code", "")
							.equalsIgnoreCase(
									countries.getCOUNTRIES().get(i).getCODE())) {
						country = countries.getCOUNTRIES().get(i).getNAME();
						countryName =countries.getCOUNTRIES().get(i).getNAME();
						break;
					}
				}

				countryInput.setText(country);
			} else {
				// Caller-supplied address, so the toggle is switched off to show the fields do not
				// hold the stored address.
				locationToggle.setChecked(false);
				addressNumberInput.setText(address_no);
				streetInput.setText(street_name);
				cityInput.setText(city);
				postCodeInput.setText(post_code);
				countryInput.setText(country);
			}
		}
		// Both buttons take the app font colour and lose their background drawable.
		findButton = (Button) findViewById(R.id.btnFindLocation);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		findButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		cancelButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		findButton.setBackgroundResource(0);
		cancelButton.setBackgroundResource(0);

		addressNumberLabel = (TextView) findViewById(R.id.txtAddressNumber);
		streetLabel = (TextView) findViewById(R.id.txtStreet);
		cityLabel = (TextView) findViewById(R.id.txtCity);
		postCodeLabel = (TextView) findViewById(R.id.txtPin);
		countryLabel = (TextView) findViewById(R.id.txtCountry);

		addressNumberLabel.setText(texts.getFIND_ADD_NUMBER());
		streetLabel.setText(texts.getFIND_ADD_STREET());
		cityLabel.setText(texts.getFIND_ADD_CITY());
		postCodeLabel.setText(texts.getFIND_ADD_POST());
		countryLabel.setText(texts.getFIND_ADD_COUNTRY());
		findButton.setText(texts.getFIND_ADD_BUTTON_FIND());
		cancelButton.setText(texts.getFIND_ADD_BUTTON_CANCEL());

		texts = AppUtils.getTextMessages(this);

		// Both buttons route to onClick, which switches on the view id.
		findButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	/**
	 * Checked refills the four address fields from PrefStore and the country from the stored
	 * country code; unchecked clears those four fields but leaves the country field as it is.
	 */
	public void onToggleClicked(View view) {
		if (((ToggleButton) view).isChecked()) {

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);

			streetInput.setText(PrefStore.getUserAddr2(this));
			cityInput.setText(PrefStore.getUserCity(this));
			postCodeInput.setText(PrefStore.getUserPostcode(this));
			addressNumberInput.setText(PrefStore.getUserAddr1(this));
			String country = "";
			USER_COUNTRIES countries = AppUtils
					.getUserCountries(this);
			Logger.logError(getClass(), "Country code===="
					+ prefs.getString("user_selected_country_code", ""));
			Logger.logError(getClass(), "");
			// There is no break here, so when several entries share the code the last one wins;
			// with no match the country field is set to an empty string.
			for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
				country = prefs
						.getString("user_selected_country_code", "")
						.equalsIgnoreCase(
								countries.getCOUNTRIES().get(i).getCODE()) ? countries
						.getCOUNTRIES().get(i).getNAME() : country;
			}
			countryInput.setText(country);
		} else {
			cityInput.setText("");
			postCodeInput.setText("");
			streetInput.setText("");
			addressNumberInput.setText("");

		}
	}

	/**
	 * Builds the address parameter of the geocoding query: each field is trimmed, URL-encoded and
	 * joined with ",+", and empty parts keep their separators. For number 12, street Main Street,
	 * city Newtown and empty post code and country it gives 12,+Main+Street,+Newtown,+,+ because
	 * URLEncoder turns spaces into +.
	 */
	private String buildAddressQuery() {
		String address = encodeAddressPart(addressNumberInput.getEditableText().toString())
				+ ",+"
				+ encodeAddressPart(streetInput.getEditableText().toString()) + ",+"
				+ encodeAddressPart(cityInput.getEditableText().toString()) + ",+";
		address = address
				+ encodeAddressPart(postCodeInput.getEditableText().toString()) + ",+";
		address = address
				+ encodeAddressPart(countryInput.getEditableText().toString());
		if (countryInput.getEditableText().toString().isEmpty() && countryName != null) {
			// When the country field is empty, the stored country's name is used if there is one.
			address = address + encodeAddressPart(countryName);
		}
		return address;

	}

	/** Trims one part of the address and encodes it for the query string. */
	private static String encodeAddressPart(String part) {
		try {
			// UTF-8 form encoding also escapes characters such as commas, & and #, so a typed
			// comma cannot split a part or end the parameter.
			return URLEncoder.encode(part.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Fallback if the charset is rejected: only trims and replaces spaces, leaving other
			// characters unescaped.
			return part.trim().replace(" ", "+");
		}
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden for both buttons before acting.
		AppUtils.hideKeyboard(this, view);
		switch (view.getId()) {
		case R.id.btnCancel:
			// Cancel returns RESULT_CANCELED with no data.
			setResult(RESULT_CANCELED);
			finish();
			break;

		case R.id.btnFindLocation:

			String street = streetInput.getEditableText().toString();
			String city = cityInput.getEditableText().toString();
			String postCode = postCodeInput.getEditableText().toString();
			countryInput.getEditableText().toString();
			// The four checks accept the search only when at least two of street, city and post
			// code are filled; street plus post code passes, while a city alone shows the error.
			// The address number and country are not checked.
			if (street.isEmpty()
					&& city.isEmpty()
					&& postCode.isEmpty()) {
				showMessage(texts.getFIND_ADD_ERROR_MESSAGE());
			} else if (city.isEmpty() && postCode.isEmpty()) {
				showMessage(texts.getFIND_ADD_ERROR_MESSAGE());
			} else if (street.isEmpty() && city.isEmpty()) {
				showMessage(texts.getFIND_ADD_ERROR_MESSAGE());
			} else if (street.isEmpty() && postCode.isEmpty()) {
				showMessage(texts.getFIND_ADD_ERROR_MESSAGE());
			} else {

				// The task makes the network call, and its onPostExecute sets the result and
				// finishes the activity.
				new FindAddressTask().execute();
				break;
			}
			break;
		}

	}

	/**
	 * Runs on FindAddressTask's background thread. The query is the already-encoded address from
	 * buildAddressQuery plus a region taken from the stored country code. Any exception is caught
	 * and printed, so a failure before parsing completes returns null.
	 */
	public REVERSEGEOCODING geocodeAddress(String address) {
		Logger.logError(FindAddressActivity.class, "Address is:" + address);
		HttpURLConnection connection = null;
		BufferedReader buffer = null;
		URL googleMapsAPIAddress = null;
		String countryCode = PreferenceManager.getDefaultSharedPreferences(
				FindAddressActivity.this).getString(
				"user_selected_country_code", "");
		REVERSEGEOCODING result = null;

		try {

			googleMapsAPIAddress = new URL(
					AppConfig.GEOCODE_URL + "?address="
							+ address + "&key=&region=" + countryCode);

			Logger.logError(getClass(), "--google_api_address--" + googleMapsAPIAddress);

			connection = (HttpURLConnection) googleMapsAPIAddress
					.openConnection();
			connection.setRequestMethod("GET");
			// Only a 10-second read timeout is set; the connect timeout keeps its default.
			connection.setReadTimeout(10000);
			connection.connect();

			InputStream input = connection.getInputStream();

			buffer = new BufferedReader(new InputStreamReader(input));

			Gson gson = new Gson();
			// Gson reads the JSON body straight from the stream into a REVERSEGEOCODING object.
			result = gson.fromJson(buffer,
					REVERSEGEOCODING.class);
			// This block only logs the first result's formatted address; onPostExecute does its
			// own status check.
			if (result != null) {
				if (result.getStatus() != null
						&& result.getStatus().equalsIgnoreCase(
								texts.getOK_BUTTON())) {
					Logger.logError(FindAddressActivity.class,
							"=========find address======" + result.getResults().get(0).getFormatted_address());
				}
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return result;
	}

	// Build an alert dialog to display a message to the user.
	private void showMessage(CharSequence message) {
		// The title and OK label come from the translated texts; what the OK button does is up to
		// AlertOkListener.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(texts.getCOMMON_MESSAGE());
		dialog.setMessage(message);
		dialog.setPositiveButton(texts.getOK_BUTTON(),
				new AlertOkListener(this));
		dialog.show();
	}

	/**
	 * Shows a progress dialog, geocodes the typed address off the UI thread, then builds the
	 * activity result on the UI thread and finishes. doInBackground returns Object, so
	 * onPostExecute casts it back to REVERSEGEOCODING.
	 */
	class FindAddressTask extends AsyncTask<Void, Void, Object> {

		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute()

		{
			// Empty title with the translated fetching message; onPostExecute dismisses it first.
			progressDialog = ProgressDialog.show(FindAddressActivity.this, "",
					texts.getMAP_FETCH_LOCATION_DETAILS());
		}

		@Override
		protected Object doInBackground(Void... uri) {
			// A null return here, from a failed request, leads to RESULT_CANCELED in
			// onPostExecute.
			return geocodeAddress(buildAddressQuery());

		}

		@Override
		protected void onPostExecute(Object result) {
			// The dialog is dismissed and cleared before any result handling, so it is gone before
			// finish().
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// One intent serves both outcomes; extras are added only on success.
			Intent intent = new Intent();
			if (result != null) {

				REVERSEGEOCODING address_result = ((REVERSEGEOCODING) result);
				LOCATION_DATA cust_address = new LOCATION_DATA();
					Logger.logError(getClass(),
							"=========="
									+ address_result
											.getStatus());
				if (address_result != null) {
					// Status is compared to "ok" ignoring case. When it differs, no result is set
					// in this method, so the caller gets the activity's default result with no
					// data.
					if (address_result.getStatus() != null
							&& address_result.getStatus().equalsIgnoreCase(
									"ok")) {
						// Only the first result is used. Each component is classified by the first
						// matching type in this chain (locality, country, postal_code, route,
						// street_number, administrative_area_level_1, sublocality, postal_town,
						// administrative_area_level_2), so a component typed as both locality and
						// postal_town is handled only as locality.
						for (int i = 0; i < address_result.getResults().get(0)
								.getAddress_components().size(); i++) {

							if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("locality")) {
								// The five user-editable parts follow one rule: a typed value
								// overwrites the component's long_name in the response object,
								// which is returned as the Object extra; an empty field sends the
								// geocoded name into cust_address instead.
								if (cityInput.getEditableText() != null
										&& !cityInput.getEditableText()
												.toString().isEmpty()) {
									address_result.getResults().get(0)
											.getAddress_components().get(i)
											.setLong_name(cityInput
													.getEditableText()
													.toString());
									Logger.logError(
											getClass(),
											"Find Address: city ##"
													+ address_result
															.getResults().get(
																	0)
															.getAddress_components()
															.get(i)
															.getLong_name());
								} else {
									cust_address
											.setREPORT_CITY(address_result
													.getResults().get(0)
													.getAddress_components()
													.get(i).getLong_name());
								}
							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("country")) {
								if (countryInput.getEditableText() != null
										&& !countryInput.getEditableText()
												.toString().isEmpty()) {
									address_result.getResults().get(0)
											.getAddress_components().get(i)
											.setLong_name(countryInput
													.getEditableText()
													.toString());
									Logger.logError(
											getClass(),
											"Find Address: country ##"
													+ address_result
															.getResults()
															.get(0)
															.getAddress_components()
															.get(i)
															.getLong_name());
								} else {
									cust_address
											.setREPORT_COUNTRY(address_result
													.getResults().get(0)
													.getAddress_components()
													.get(i).getLong_name());
								}

							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("postal_code")) {
								if (postCodeInput.getEditableText() != null
										&& !postCodeInput.getEditableText()
												.toString().isEmpty()) {
									address_result.getResults().get(0)
											.getAddress_components().get(i)
											.setLong_name(postCodeInput
													.getEditableText()
													.toString());
									Logger.logError(
											getClass(),
											"Find Address: Post code ##"
													+ address_result
															.getResults()
															.get(0)
															.getAddress_components()
															.get(i)
															.getLong_name());
								} else {
									cust_address
											.setREPORT_PINCODE(address_result
													.getResults().get(0)
													.getAddress_components()
													.get(i).getLong_name());
								}

							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("route")) {
								if (streetInput.getEditableText() != null
										&& !streetInput.getEditableText()
												.toString().isEmpty()) {
									address_result.getResults().get(0)
											.getAddress_components().get(i)
											.setLong_name(streetInput
													.getEditableText()
													.toString());
									Logger.logError(
											getClass(),
											"Find Address: street name ##"
													+ address_result
															.getResults()
															.get(0)
															.getAddress_components()
															.get(i)
															.getLong_name());
								} else {
									cust_address
											.setREPORT_ADDRESS2(address_result
													.getResults().get(0)
													.getAddress_components()
													.get(i).getLong_name());
								}
							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("street_number")) {
								Logger.logError(
										getClass(),
										"street_number:"
												+ address_result
														.getResults().get(0)
														.getAddress_components()
														.get(i).getLong_name());
								if (addressNumberInput.getEditableText() != null
										&& !addressNumberInput
												.getEditableText().toString()
												.isEmpty()) {
									address_result.getResults().get(0)
											.getAddress_components().get(i)
											.setLong_name(addressNumberInput
													.getEditableText()
													.toString());
									Logger.logError(
											getClass(),
											"Find Address: house number ##"
													+ address_result
															.getResults()
															.get(0)
															.getAddress_components()
															.get(i)
															.getLong_name());
								} else {
									cust_address
											.setREPORT_ADDRESS1(address_result
													.getResults().get(0)
													.getAddress_components()
													.get(i).getLong_name());
								}
							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("administrative_area_level_1")) {
								// State, sublocality, town and county have no input field, so
								// their geocoded names are copied without a check.
								cust_address
										.setREPORT_STATE(address_result
												.getResults().get(0)
												.getAddress_components()
												.get(i).getLong_name());

							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("sublocality")) {
								Logger.logError(
										getClass(),
										"sublocality:"
												+ address_result
														.getResults().get(0)
														.getAddress_components()
														.get(i).getLong_name());
								cust_address
										.setREPORT_SUBLOCALITY(address_result
												.getResults().get(0)
												.getAddress_components()
												.get(i).getLong_name());

							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("postal_town")) {
								Logger.logError(
										getClass(),
										"postal_town:"
												+ address_result
														.getResults().get(0)
														.getAddress_components()
														.get(i).getLong_name());
								cust_address
										.setREPORT_TOWN(address_result
												.getResults().get(0)
												.getAddress_components()
												.get(i).getLong_name());

							} else if ((address_result.getResults().get(0)
									.getAddress_components().get(i).getTypes())
									.contains("administrative_area_level_2")) {
								Logger.logError(
										getClass(),
										"administrative_area_level_2:"
												+ address_result
														.getResults().get(0)
														.getAddress_components()
														.get(i).getLong_name());
								cust_address
										.setREPORT_COUNTY(address_result
												.getResults().get(0)
												.getAddress_components()
												.get(i).getLong_name());

							}
						}
						// The location type is copied only when it is non-empty.
						if (!address_result.getResults()
								.get(0).getGeometry().getLocation_type()
								.isEmpty()) {
							Logger.logError(
									getClass(),
									"Geo Location Type:"
											+ address_result
													.getResults().get(0)
													.getGeometry()
													.getLocation_type());
							cust_address
									.setGEO_LOCATION_TYPE(address_result
											.getResults().get(0).getGeometry()
											.getLocation_type());
						}
						// Joins the result's types with commas and strips the trailing one, so
						// [street_address, premise] becomes street_address,premise.
						if (address_result.getResults().get(0)
								.getTypes().size() > 0) {
							String geo_type = "";
							for (int i = 0; i < address_result
									.getResults().get(0).getTypes().size(); i++) {
								geo_type = geo_type
										+ address_result
												.getResults().get(0)
												.getTypes().get(i) + ",";
							}
							if (geo_type.endsWith(",")) {
								geo_type = geo_type.substring(0,
										geo_type.length() - 1);
							}
							Logger.logError(getClass(), "GEO_TYPE:"
									+ geo_type);
							cust_address.setGEO_TYPES(geo_type);
						}

						// Coordinates travel as a two-element array, with latitude at index 0 and
						// longitude at index 1.
						double location[] = new double[2];
						location[0] = address_result.getResults()
								.get(0).getGeometry().getLocation().getLat();
						location[1] = address_result.getResults()
								.get(0).getGeometry().getLocation().getLng();

						// Trimmed typed values override whatever the component loop put into
						// cust_address and build the display string. Number 12, street Main St,
						// city Newtown and post code AB1 2CD give 12 Main St, Newtown, AB1 2CD;
						// without a number the string starts with a space.
						StringBuffer dispAddress = new StringBuffer();
						if (addressNumberInput.getEditableText() != null
								&& !addressNumberInput.getEditableText()
										.toString().isEmpty()) {
							dispAddress.append(addressNumberInput
									.getEditableText().toString().trim());

							cust_address.setREPORT_ADDRESS1(addressNumberInput
									.getEditableText().toString().trim());
						}
						if (streetInput.getEditableText() != null
								&& !streetInput.getEditableText().toString()
										.isEmpty()) {
							dispAddress.append(" "
									+ streetInput.getEditableText().toString()
											.trim());
							cust_address.setREPORT_ADDRESS2(streetInput
									.getEditableText().toString().trim());
						}

						if (cityInput.getEditableText() != null
								&& !cityInput.getEditableText().toString()
										.isEmpty()) {
							dispAddress.append(", "
									+ cityInput.getEditableText().toString()
											.trim());
							cust_address.setREPORT_CITY(cityInput
									.getEditableText().toString().trim());

						}

						if (postCodeInput.getEditableText() != null
								&& !postCodeInput.getEditableText().toString()
										.isEmpty()) {
							dispAddress.append(", "
									+ postCodeInput.getEditableText()
											.toString().trim());
							cust_address.setREPORT_PINCODE(postCodeInput
									.getEditableText().toString().trim());

						}
						if (countryInput.getEditableText() != null
								&& !countryInput.getEditableText().toString()
										.isEmpty()) {
							dispAddress.append(", "
									+ countryInput.getEditableText().toString()
											.trim());
							cust_address.setREPORT_COUNTRY(countryInput
									.getEditableText().toString().trim());
						} else if (countryName != null) {
							// countryName is only set in onCreate, when no address extras arrived
							// and a stored country code matched a country.
							dispAddress.append(", " + countryName);
							cust_address.setREPORT_COUNTRY(countryName);
						}

						// REVERSEGEOCODING and LOCATION_DATA go in through putExtra, so both types
						// are Serializable or Parcelable; the caller reads them with the keys
						// location, address, Object and custome_address.
						intent.putExtra("location", location);
						intent.putExtra("address", dispAddress.toString());
						intent.putExtra("Object", address_result);
						intent.putExtra("custome_address", cust_address);
						FindAddressActivity.this
								.setResult(RESULT_OK, intent);

					}
				}
			} else {
				// A null result from geocodeAddress returns RESULT_CANCELED.
				FindAddressActivity.this.setResult(RESULT_CANCELED, intent);
			}

			// The activity finishes in every case, including a non-ok status.
			finish();
		}
	}
}
