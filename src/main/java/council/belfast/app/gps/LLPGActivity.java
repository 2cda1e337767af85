/*
 * Lets the user choose an address near a map point and returns its details to the calling screen.
 * onResume starts AddressListTask with the CUR_LAT and CUR_LONG extras. Its background step posts
 * an encrypted iGetAddressList request, and its main-thread step fills the shared addresses list
 * and attaches an adapter and listeners to addressInput. Picking a suggestion, or pressing Done,
 * runs AddressDetailsTask with the stored UPRN; it posts iGetAddressDetails, packs the reply into
 * result extras and finishes with RESULT_OK, while a P_MESSAGE reply is shown in an alert. Cancel
 * finishes with RESULT_CANCELED.
 */
package council.belfast.app.gps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.ADDRESS;
import council.belfast.app.pojos.Address_component;
import council.belfast.app.pojos.Geometry;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.Location;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.Result;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DelayAutoCompleteTextView;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.LookupArrayAdapter;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the addresses near the user's current location as suggestions.
 * The selected address is looked up on the server and returned to the calling screen.
 */
public class LLPGActivity extends Activity implements View.OnClickListener {
    /**
     * AddressListTask attaches this input's adapter, focus listener, loading indicator and item
     * listener only after a non-null list response; until then the input has none of them.
     */
    DelayAutoCompleteTextView addressInput;
    /**
     * Filled by AddressListTask and read by the focus listener. Each run of the task replaces the
     * entries with its batch.
     */
    List<ADDRESS> addresses = new ArrayList<ADDRESS>();
    private Button doneButton, cancelButton;
    /**
     * UPRN of the last suggestion picked, set by AddressSuggestionClickListener, and null until
     * then. With null, Long.parseLong in fetchAddressDetails throws inside its try, the exception
     * is swallowed, and the empty string is posted.
     */
    String selectedUprn;
    /**
     * Localised texts taken from MCSApplication in onCreate. The button labels and the alert and
     * loading texts in both tasks read from it, so it must be set before either task runs.
     */
    private TEXT_MESSAGES messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_llpg);
        messages = MCSApplication.textMessages;
        addressInput = (DelayAutoCompleteTextView) findViewById(R.id.et_book_title);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        doneButton = (Button) findViewById(R.id.btn_done);
        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        // Color.parseColor throws IllegalArgumentException when backgroundColour is not a valid
        // colour string, which would stop onCreate.
        header.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(messages.getCANCEL_BUTTON());
        doneButton.setText(messages.getDONE_BUTTON());
        // The dropdown starts filtering only after three characters are typed.
        addressInput.setThreshold(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Without extras both values stay null, and string concatenation then sends the text
            // "null". With extras but a missing key, getDouble returns 0.0, so "0.0" is sent.
            Double curLat = null, curLong = null;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                curLat = extras.getDouble("CUR_LAT");
                curLong = extras.getDouble("CUR_LONG");
            }
            // The request runs in the background and onPostExecute is posted to the main
            // thread. The task runs again on every resume, and any
            // failure is swallowed.
            new AddressListTask().execute(new String[]{"" + curLat, "" + curLong});
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel ends with RESULT_CANCELED straight away. Done does not finish here; the activity
        // ends only if AddressDetailsTask gets ADDRESS_DETAILS back.
        switch (v.getId()) {
            case R.id.btn_cancel:
                AppUtils.hideKeyboard(this, v);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_done:
                AppUtils.hideKeyboard(this, v);
                new AddressDetailsTask().execute(new String[]{selectedUprn});
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the addresses near the given coordinates and offers them as suggestions.
     */
    class AddressListTask extends AsyncTask<String, View, JSONObject> {
        /**
         * Exposes the outer activity so the listener classes in this package can reach its
         * addresses and addressInput through the task.
         */
        final LLPGActivity activity = LLPGActivity.this;

        private AddressListTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Runs on a worker thread, so it only builds and posts the request; views are touched
            // later in onPostExecute on the main thread.
            return fetchAddressList(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            showAddressList(jsonObject);
        }

        /**
         * Builds the iGetAddressList request, with params[0] as latitude and params[1] as
         * longitude and 10 records asked for, then encrypts and posts it. If any step before
         * encryption completes throws, the exception is swallowed and the empty string is posted.
         * Whatever postForJson returns, null included, goes straight to onPostExecute.
         */
        protected JSONObject fetchAddressList(String... params) {
            String encryptedRequest = "";
            WebServiceClient webServiceClient = new WebServiceClient(LLPGActivity.this, null);
            try {
                JSONObject json = new JSONObject();
                json.put("P_LATITUDE", params[0]);
                json.put("P_LONGITUDE", params[1]);
                json.put("P_TOTAL_REC", 10);
                json.put("P_ACCESS_KEY", AppUtils.getAccessKey(LLPGActivity.this));
                json.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(LLPGActivity.this));
                json.put("P_WS_NAME", "iGetAddressList");
                json.put("P_CLIENT_ID", AppUtils.getClientId(LLPGActivity.this));
                json.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(LLPGActivity.this));
                // P_APP_ID is included only when a non-zero app id is configured.
                if (AppConfig.appId != 0) {
                    json.put("P_APP_ID", AppConfig.appId);
                }

                // The sync runs on this worker thread inside the same try, so a failure here also
                // leaves the request empty.
                if (!AppUtils.hasStoredKeys(LLPGActivity.this)) {
                    AppUtils.syncClientInfo( LLPGActivity.this);
                }
                String request = json.toString();
                encryptedRequest = AppUtils.encryptRequest(LLPGActivity.this, request);
            } catch (Exception e) {
            }
            return webServiceClient.postForJson(encryptedRequest);
        }

        /**
         * Runs on the main thread, and a null response changes nothing. An ADDRESS array replaces
         * the list, while a P_MESSAGE without ADDRESS opens an alert and keeps the previous batch.
         * After either branch, or when neither key is present, the adapter and listeners are
         * attached over whatever the list holds.
         */
        protected void showAddressList(JSONObject jsonObject) {

            super.onPostExecute(jsonObject);
            try {
                if (jsonObject != null) {
                    if (jsonObject != null && jsonObject.has("ADDRESS")) {
                        try {
                            Logger.logError(getClass(), "WebService Response:" + jsonObject);
                            /* get the JSONArray from response */
                            JSONArray jsonArray = jsonObject.getJSONArray("ADDRESS");

                            if (jsonArray != null) {
                                // The list is cleared only once an ADDRESS array has arrived, so
                                // each batch replaces the last. If an entry fails to parse, the
                                // entries before it stay and the rest are dropped.
                                addresses.clear();
                                /* loop through the json array and add each entry as a POJO */
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Logger.logError(getClass(), "" + jsonArray.get(i).toString());
                                    Gson gson = new Gson();
                                    ADDRESS address = gson.fromJson(jsonArray.get(i).toString(), ADDRESS.class);
                                    addresses.add(address);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jsonObject != null && jsonObject.has("P_MESSAGE")) {

                        DialogHelper dialogHelper = new DialogHelper(LLPGActivity.this);
                        dialogHelper.showDialog(messages.getCOMMON_ALERT(),
                                jsonObject.getString("P_MESSAGE"),
                                messages.getOK_BUTTON(),new AddressListDismissListener(this));

                    }
                    Logger.logError(getClass(), "WebService Response size:" + addresses.size());
                    // A new adapter is created on each non-null response, wrapping the same
                    // addresses list object.
                    LookupArrayAdapter lookupArrayAdapter = new LookupArrayAdapter(LLPGActivity.this, addresses);
                    addressInput.setAdapter(lookupArrayAdapter);
                    // The focus and item listeners receive this task and reach the activity
                    // through its activity field.
                    addressInput.setOnFocusChangeListener(new AddressFocusListener(this));
                    addressInput.setLoadingIndicator((ProgressBar) findViewById(R.id.pb_loading_indicator));
                    addressInput.setOnItemClickListener(new AddressSuggestionClickListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up full details for the UPRN in params[0] while a progress dialog is shown. On
     * ADDRESS_DETAILS it sets RESULT_OK with the extras and finishes the activity; otherwise the
     * activity stays open and dismissProgress may show the server message.
     */
    class AddressDetailsTask extends AsyncTask<String, View, JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            // Shown on the main thread before the request starts; dismissProgress closes it
            // whatever the outcome.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(LLPGActivity.this, "", messages.getCOMMON_LOADING());
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            return fetchAddressDetails(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            dismissProgress(jsonObject);
        }

        /**
         * Builds and posts the iGetAddressDetails request on the worker thread, then turns a
         * successful reply into the result extras and finishes the activity. The raw response is
         * returned unchanged so dismissProgress can decide which dialogs to close or show.
         */
        protected JSONObject fetchAddressDetails(String... params) {
            String encryptedRequest = "";
            WebServiceClient webServiceClient = new WebServiceClient(LLPGActivity.this, null);
            try {
                JSONObject json = new JSONObject();
                // params[0] must be a decimal UPRN string; for example "185000123" is sent as the
                // number 185000123. Null or other text makes parseLong throw, and the empty string
                // is posted.
                json.put("P_UPRN", Long.parseLong(params[0]));
                json.put("P_ACCESS_KEY", AppUtils.getAccessKey(LLPGActivity.this));
                json.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(LLPGActivity.this));
                json.put("P_WS_NAME", "iGetAddressDetails");
                json.put("P_CLIENT_ID", AppUtils.getClientId(LLPGActivity.this));
                json.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(LLPGActivity.this));
                if (AppConfig.appId != 0) {
                    json.put("P_APP_ID", AppConfig.appId);
                }

                if (!AppUtils.hasStoredKeys(LLPGActivity.this)) {
                    AppUtils.syncClientInfo( LLPGActivity.this);
                }
                String request = json.toString();
                encryptedRequest = AppUtils.encryptRequest(LLPGActivity.this, request);
            } catch (Exception e) {

            }
            JSONObject jsonObject = webServiceClient.postForJson(encryptedRequest);
            // Only ADDRESS_DETAILS is handled here; dismissProgress shows a P_MESSAGE on the main
            // thread. A response with neither only dismisses the progress dialog.
            if (jsonObject != null && jsonObject.has("ADDRESS_DETAILS")) {
                try {
                    Logger.logError(getClass(), "WebService Response:" + jsonObject);
            /* get the address details from response */
                    JSONObject addressDetails = jsonObject.getJSONObject("ADDRESS_DETAILS");

                    Gson gson = new Gson();
                    // This same ADDRESS object is later sent back whole under LLPG_ADDRESS, next
                    // to the derived forms built below.
                    ADDRESS address = gson.fromJson(addressDetails.toString(), ADDRESS.class);
                    Logger.logError(getClass(), "Address>>>>>>>>" + address.getADMINISTRATIVE_AREA());
                    Logger.logError(getClass(), "Address>>>>>>>>" + address.getADDRESS_NUMBER());
                    Logger.logError(getClass(), "Address>>>>>>>>" + address.getBUILDING_NAME());
                    Logger.logError(getClass(), "Address>>>>>>>>" + address.getBUILDING_NUMBER());
                    Logger.logError(getClass(), "Address>>>>>>>>" + address.getTOWN_NAME());
                    // Copies the address into report fields and is returned under the
                    // custome_address extra.
                    LOCATION_DATA data = new LOCATION_DATA();
                    data.setGEO_LOCATION_TYPE(address.getLOCALITY_NAME());
                    data.setREPORT_ADDRESS_NUMBER(address.getADDRESS_NUMBER());
                    data.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
                    data.setREPORT_CITY(address.getPOST_TOWN());
                    data.setREPORT_TOWN(address.getTOWN_NAME());
                    data.setREPORT_PINCODE(address.getPOSTCODE());
                    data.setREPORT_COUNTRY(address.getCOUNTRY());
                    data.setGEO_LOCATION_TYPE(address.getGEO_LOCATION_TYPE());
                    data.setLOCATION(address.getFULL_ADDRESS());

                    data.setREPORT_UPRN(address.getUPRN());
                    data.setLPI_KEY(address.getLPI_KEY());
                    data.setREPORT_USRN(address.getUSRN());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("LLPG_ADDRESS", address);
                    // Double.parseDouble throws on a null or non-numeric coordinate. The catch at
                    // the end then skips setResult and finish, so the activity stays open; because
                    // ADDRESS_DETAILS is present, no message is shown either.
                    double lat = Double.parseDouble(address.getLATITUDE());
                    double longt = Double.parseDouble(address.getLONGITUDE());
                    double[] location = {lat, longt};
                    // Builds a one-result REVERSEGEOCODING object shaped like a reverse-geocoding
                    // response: a status plus one result holding types, a formatted address,
                    // address components and geometry.
                    REVERSEGEOCODING object= new REVERSEGEOCODING();
                    List<Result> resultList = new ArrayList<Result>();
                    List<Address_component> listAdd= new ArrayList<Address_component>();

                    Result objectResult= new Result();
                    Address_component objAdd= new Address_component();
                    if (address != null){
                        object.setStatus("ok");
                        ArrayList<String> list= new ArrayList<String>();
                        // GEO_TYPES becomes the result types. A value containing commas is split
                        // into untrimmed entries, so "street_address,premise" gives two. Any other
                        // value, even an empty string, becomes a single entry. A null GEO_TYPES
                        // throws here and is caught like a parse failure.
                        if (!address.getGEO_TYPES().isEmpty() && address.getGEO_TYPES().contains(",")) {
                            String addressTypes [] = address.getGEO_TYPES().split(",");
                            if (addressTypes.length > 0) {
                                for (int i =0 ; i < addressTypes.length ; i++){
                                    list.add(addressTypes[i]);
                                }
                            }
                        } else {
                            list.add(address.getGEO_TYPES());
                        }


                        // Each non-empty field adds one component tagged with a geocoding type:
                        // POST_TOWN as locality, COUNTRY as country, POSTCODE as postal_code,
                        // THOROUGHFARE_NAME as route, TOWN_NAME as postal_town, and COUNTRY again
                        // as administrative_area_level_2. Null or empty fields add nothing, so
                        // when all are empty the component list is empty.
                        if(address.getPOST_TOWN() != null && !address.getPOST_TOWN().isEmpty()){

                            objAdd = new Address_component();
                            objAdd.setLong_name(address.getPOST_TOWN());
                            ArrayList<String> listTypes = new ArrayList<String>();
                            listTypes.add("locality");
                            objAdd.setTypes(listTypes);
                            listAdd.add(objAdd);
                        }
                        if(address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()){

                            objAdd = new Address_component();
                            objAdd.setLong_name(address.getCOUNTRY());
                            ArrayList<String> listTypes = new ArrayList<String>();
                            listTypes.add("country");
                            objAdd.setTypes(listTypes);
                            listAdd.add(objAdd);
                        }
                        if(address.getPOSTCODE() != null && !address.getPOSTCODE().isEmpty()){

                            objAdd = new Address_component();
                            objAdd.setLong_name(address.getPOSTCODE());
                            ArrayList<String> listTypes = new ArrayList<String>();
                            listTypes.add("postal_code");
                            objAdd.setTypes(listTypes);
                            listAdd.add(objAdd);
                        }
                        if(address.getTHOROUGHFARE_NAME() != null && !address.getTHOROUGHFARE_NAME().isEmpty()){

                            objAdd = new Address_component();
                            objAdd.setLong_name(address.getTHOROUGHFARE_NAME());
                            ArrayList<String> listTypes = new ArrayList<String>();
                            listTypes.add("route");
                            objAdd.setTypes(listTypes);
                            listAdd.add(objAdd);
                        }
                        if(address.getTOWN_NAME() != null && !address.getTOWN_NAME().isEmpty()){

                            objAdd = new Address_component();
                            objAdd.setLong_name(address.getTOWN_NAME());
                            ArrayList<String> listTypes = new ArrayList<String>();
                            listTypes.add("postal_town");
                            objAdd.setTypes(listTypes);
                            listAdd.add(objAdd);
                        }
                        if(address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()){

                            objAdd = new Address_component();
                            objAdd.setLong_name(address.getCOUNTRY());
                            ArrayList<String> listTypes = new ArrayList<String>();
                            listTypes.add("administrative_area_level_2");
                            objAdd.setTypes(listTypes);
                            listAdd.add(objAdd);
                        }

                        objectResult.setTypes(list);
                        objectResult.setFormatted_address(address.getFULL_ADDRESS());
                        objectResult.setAddress_components(listAdd);

                        // The geometry reuses the coordinates parsed above and takes
                        // GEO_LOCATION_TYPE as its location type.
                        Geometry objGeometry = new Geometry();
                        Location objLocation = new Location();
                        objLocation.setLat(lat);
                        objLocation.setLng(longt);
                        objGeometry.setLocation(objLocation);
                        objGeometry.setLocation_type(address.getGEO_LOCATION_TYPE());

                        objectResult.setGeometry(objGeometry);
                        resultList.add(objectResult);
                        object.setResults(resultList);
                    }

                    // The caller receives the address in several forms: a {lat, long} double
                    // array, the full address text, the REVERSEGEOCODING object and the
                    // LOCATION_DATA.
                    returnIntent.putExtra("location", location);
                    returnIntent.putExtra("address", address.getFULL_ADDRESS());
                    returnIntent.putExtra("Object", object);
                    returnIntent.putExtra("custome_address", data);
                    // setResult comes before finish so the extras reach the caller's
                    // onActivityResult.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return jsonObject;

        }

        /**
         * Runs after fetchAddressDetails. On success the activity is already finishing, but the
         * dialog is still dismissed here. A server message without address details is shown.
         */
        protected void dismissProgress(JSONObject jsonObject) {

            super.onPostExecute(jsonObject);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // On a null response only the progress dialog is closed.
            if (jsonObject != null && !jsonObject.has("ADDRESS_DETAILS") && jsonObject.has("P_MESSAGE")) {
                try {
                    DialogHelper dialogHelper = new DialogHelper(LLPGActivity.this);
                    dialogHelper.showDialog(messages.getCOMMON_ALERT(),
                            jsonObject.getString("P_MESSAGE"),
                            messages.getOK_BUTTON(),new AddressDetailsDismissListener(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
