/*
 * Fetches dynamic tab data for one asset from the server and builds one tab per returned entry,
 * each hosting a TabPageFragment with that tab's page list. onCreate reads the asset id, prepares
 * the tab host and starts TabsLoadTask. The task shows a wait dialog, posts an encrypted
 * iGetDynamicData request on a background thread, then builds the tabs on the UI thread. If the
 * reply has no TABS, its P_MESSAGE is shown in a dialog instead.
 */
package council.belfast.app.mobileWorker;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import council.belfast.app.MCSApplication;
import council.belfast.app.MCSFragmentTabHost;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbQueries;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDMDataActivity extends FragmentActivity {

	private JSONObject tabsData;
	private ProgressDialog progressDialog;
	private MCSFragmentTabHost tabHost;
	private int assetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mdmdata);

		// An intent without ASSET_ID sends 0 as the asset key in the request.
		assetId = getIntent().getIntExtra("ASSET_ID", 0);
		tabHost = (MCSFragmentTabHost) findViewById(android.R.id.tabhost);

		// setup must run before any addTab call, and tabs are added only after the task finishes.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		new TabsLoadTask().execute();
	}

	class TabsLoadTask extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MDMDataActivity.this, "",
					MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

		@Override
		protected JSONObject doInBackground(String... param) {
			return fetchTabsData(param);
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			handleTabsResult(jsonObject);
		}

		protected void handleTabsResult(JSONObject jsonObject) {
			try {

				Logger.logError(getClass(), jsonObject + "");
				// A null reply fails the TABS check; with no P_MESSAGE either, only the wait
				// dialog is dismissed and the screen has no tabs.
				tabsData = jsonObject;

				if (tabsData != null && tabsData.has("TABS")) {
					JSONArray jArrayOfTabs = tabsData
							.getJSONArray("TABS");

					// An entry missing PAGES or TAB_NAME throws a JSONException that ends the
					// loop; tabs already added stay and later ones are skipped.
					for (int i = 0; i < jArrayOfTabs.length(); i++) {
						Logger.logError(getClass(),
								jArrayOfTabs.getJSONObject(i)
										.getJSONArray("PAGES")
										.toString());

						Bundle bundle = new Bundle();
						// The page list reaches TabPageFragment as JSON text under "param1".
						bundle.putString("param1", jArrayOfTabs
								.getJSONObject(i)
								.getJSONArray("PAGES").toString());

						Logger.logError(
								getClass(),
								"Tab Name:"
										+ jArrayOfTabs
												.getJSONObject(i)
												.getString(
														"TAB_NAME"));

						// TAB_NAME serves as both the tab's tag and its visible label.
						tabHost.addTab(
								tabHost.newTabSpec(
										jArrayOfTabs.getJSONObject(i).getString(
												"TAB_NAME"))
										.setIndicator(
												jArrayOfTabs
														.getJSONObject(i)
														.getString(
																"TAB_NAME")),
								TabPageFragment.class, bundle);
					}
				} else {
					// No tabs returned: show the server's message instead.
					if (jsonObject != null
							&& jsonObject.has("P_MESSAGE")) {
						new DialogHelper(MDMDataActivity.this)
								.showDialog(
										MCSApplication.textMessages
												.getCOMMON_ALERT(),
										jsonObject
												.getString("P_MESSAGE"),
										MCSApplication.textMessages
												.getOK_BUTTON(),
										new DataDismissListener(this));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Dismissal sits outside the try, so the wait dialog closes even when building tabs
			// fails.
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		protected JSONObject fetchTabsData(String... param) {

			// Stays null on any failure, including a council id that is not a number, and
			// handleTabsResult treats null like a reply without tabs.
			JSONObject jsoResponse = null;
			WebServiceClient client = new WebServiceClient(
					MDMDataActivity.this);

			try {
				JSONObject jsoRequest = new JSONObject();
				jsoRequest.put("P_CLIENT_ID",
						AppUtils.getClientId(MDMDataActivity.this));
				jsoRequest.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(MDMDataActivity.this));
				jsoRequest.put("P_COUNCIL_ID", Integer.parseInt(AppUtils
						.getCouncilId(MDMDataActivity.this)));
				jsoRequest.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(MDMDataActivity.this));
				jsoRequest.put("P_WS_NAME",
						"iGetDynamicData");
				jsoRequest.put(
						"P_DEVICE_DETAIL",
						AppUtils.getDeviceDetailsJson(MDMDataActivity.this));
				jsoRequest.put("P_USER_ID",
						AppUtils.getUserId(MDMDataActivity.this));

				// P_APP_ID is sent only when it is configured to a nonzero value.
				if (AppConfig.appId != 0) {
					jsoRequest.put("P_APP_ID", AppConfig.appId);
				}

				jsoRequest.put("P_TYPE", DbQueries.assetType);
				jsoRequest.put("P_TYPE_PK", assetId);

				// Client info is synced when no keys are stored, before the request is encrypted
				// on the next line.
				if (!AppUtils.hasStoredKeys(MDMDataActivity.this))
					AppUtils.syncClientInfo(MDMDataActivity.this);

				jsoResponse = client.postForJson(AppUtils.encryptRequest(
						MDMDataActivity.this, jsoRequest.toString()));

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return jsoResponse;
		}
	}
}
