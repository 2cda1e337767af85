/*
 * Shows a web page whose address arrives in the intent as APEX_URL, with JavaScript, zoom, wide
 * viewport and geolocation enabled, or asks the user to open wireless settings when no network is
 * available. WebViewClientImpl decides where each followed link goes, shows a loading dialog per
 * page and closes the activity when a finished page's address carries one of several markers.
 * WebChromeClientImpl opens new-window links in another app, grants geolocation only to the page's
 * own scheme, host and port, and logs JavaScript dialogs. The address and text messages are
 * static, so all instances and the inner classes share the values from the latest onCreate.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import council.belfast.app.R;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

public class MCSWebViewActivity extends FragmentActivity {

	WebView webView;
	WebSettings webSettings;
	private Tab tab;
	static String apexUrl;
	private long lastResumeTime;
	static TEXT_MESSAGES messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		
		Intent intent = getIntent();
		apexUrl = intent.getStringExtra("APEX_URL");
		tab = (Tab) intent.getSerializableExtra("TAB");

		// Loaded before the network check because both the offline dialog and the loading dialog
		// take their text from it.
		messages = AppUtils.getTextMessages(this);
		
		if(AppUtils.isNetworkAvailable(this)) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.nestedtabs_header);
			// The header is hidden only when the network is available; offline, the layout keeps
			// it and the WebView is never configured or loaded.
			ll.setVisibility(View.GONE);

			Logger.logError(getClass(), "==apexPageUrl==" + apexUrl);

			webView = (WebView) findViewById(R.id.webview);

			webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setLoadWithOverviewMode(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setScrollbarFadingEnabled(false);
			webSettings.setUseWideViewPort(true);
			webView.setWebChromeClient(new WebChromeClientImpl());
			webView.setWebViewClient(new WebViewClientImpl());
			// The cache is cleared on every open, so the page is fetched from the server each
			// time.
			webView.clearCache(true);
			webView.getSettings().setGeolocationEnabled(true);
			webView.loadUrl(apexUrl);
		}else{
			// Both listeners receive the activity; nothing is loaded afterwards, so the dialog
			// sits over an empty page.
			showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new WebViewWirelessSettingsListener(this), new WebViewNoOpClickListener(this));
		}
	}

	/**
	 * Takes the OK and Cancel labels from the static messages field, so onCreate must set it
	 * before this is called.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener confirmCallback, DialogInterface.OnClickListener cancelCallback) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), confirmCallback)
				.setNegativeButton(messages.getCANCEL_BUTTON(), cancelCallback)
				.show();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		lastResumeTime = System.currentTimeMillis();
	}

	/**
	 * The positive button opens the system wireless settings screen; the negative one just lets
	 * the dialog close.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					Intent intentWiFiScan = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intentWiFiScan);
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					break;
			}
		}
	};

	/* Routes special links and shows a progress dialog while pages load */
	class WebViewClientImpl extends WebViewClient {

		/**
		 * Holds at most one loading dialog: it is replaced on each page start and cleared when the
		 * page finishes.
		 */
		ProgressDialog progressDialog;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.logError(getClass(), "==shouldOverrideUrlLoading url==" + url);
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			// A failure to start the dialer, for example when no app handles it, is ignored.
			try {
				startActivity(intent);
			} catch (Exception e) {
			}
		}
		else if (url.endsWith(".pdf")) {
			// The document is loaded through the Google Docs viewer, with the URL appended as it
			// stands, without encoding.
			String googleDocs = "https://docs.google.com/viewer?url=";
			view.loadUrl(googleDocs  + url);
		}
		else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), "video/*");
			// The chooser lets the user pick a video player instead of playing the file inside the
			// WebView.
			startActivity(intent.createChooser(intent, "Complete action using"));
		}
		else if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		// A redirect can start a new page before the previous one finished, so any open dialog is
		// dismissed first to keep only one on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = ProgressDialog.show(MCSWebViewActivity.this, "", messages.getCOMMON_LOADING());
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		Logger.logError(getClass(), "==onPageFinished url==" + url);
		// Zoom settings are applied again each time a page finishes loading.
		view.getSettings().setBuiltInZoomControls(true);
		view.getSettings().setSupportZoom(true);
		try {
			// Holds the calling thread, the UI thread for WebViewClient callbacks, for 500 ms
			// before the dialog is dismissed.
			Thread.sleep(500);
		}catch(InterruptedException e){
			e.printStackTrace();
		}

		// Dismissed before any finish below, so the dialog is not left attached to a closing
		// activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// Each match ends the activity: the three display views are matched on the URL's ending,
		// and the two messages on URL-encoded text anywhere in it, with %20 for each space.
		if(url.trim().endsWith("#DisplaySubmitReportView")){
			finish();
		}else if(url.trim().endsWith("#DisplayHomeView")){
			finish();
		}else if(url.trim().endsWith("#DisplayMoreView")){
			finish();
		}else if(url.trim().contains("Profile%20updated")){
			finish();
		}else if(url.trim().contains("Thank%20you%20for%20submitting%20feedback")){
			finish();
		}
	}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			// Logs the code, description and URL, then keeps the default error handling.
			Logger.logError(getClass(), "Error:" + errorCode);
			Logger.logError(getClass(), "Error:" + description);
			Logger.logError(getClass(), "Error:" + failingUrl);

			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	
	/* Opens new windows externally, grants geolocation and logs JavaScript dialogs */
	  class WebChromeClientImpl extends WebChromeClient {
	      
	      @Override
	      public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
	          // The hit-test extra holds the link under the last touch; returning false tells the
	          // WebView no new window was made, whether or not the link opened in another app.
	          String url = view.getHitTestResult().getExtra();
	          if (url == null) return false;
	          Intent intent= new Intent(Intent.ACTION_VIEW,
	                  Uri.parse(url));
	          startActivity(intent);
	          
	          return false;
	      }      
	      
	      @Override
		  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
	    	  Logger.logError(getClass(), "url==>"+url);
	    	  return super.onJsAlert(view, url, message, result);
		  }
	      
	      @Override
		  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		        // The second argument grants access only to the apex origin; the third, false,
		        // stops the answer from being remembered, so each request is checked again.
		        callback.invoke(origin, isApexOrigin(origin), false);
		  }

		  private boolean isApexOrigin(String origin) {
			  // Without both addresses there is nothing to compare, so access is refused.
			  if (origin == null || apexUrl == null) {
				  return false;
			  }
			  Uri originUri = Uri.parse(origin);
			  Uri apexUri = Uri.parse(apexUrl);
			  return originUri.getScheme() != null
					  && originUri.getScheme().equalsIgnoreCase(apexUri.getScheme())
					  && originUri.getHost() != null
					  && originUri.getHost().equalsIgnoreCase(apexUri.getHost())
					  && portOf(originUri) == portOf(apexUri);
		  }

		  private int portOf(Uri uri) {
			  if (uri.getPort() != -1) {
				  return uri.getPort();
			  }
			  return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
		  }

		  @Override
		  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			  Logger.logError(getClass(), " result url==>"+url);
			  	return super.onJsConfirm(view, url, message, result);
		  }

		  @Override
		  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			  Logger.logError(getClass(), "message url==>"+url);
			  	return super.onJsPrompt(view, url, message, defaultValue, result);
		  }
	  }
}
