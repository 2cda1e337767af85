/*
 * Shows a coloured tab header and a scan button, hands scanning to an external QR and barcode
 * scanner through an intent, and opens a returned URL in a TabWebFragment in place of this screen.
 * The tab comes from setTab or, after recreation, from the saved state, and supplies the header
 * colours, title and icon. A scan starts once when the view is built and again on each button tap;
 * both use request code 0, which onActivityResult matches. When the device is offline, a message
 * dialog is shown instead of the web page.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.fragments.TabWebFragment;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

public class QrScanFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Set in onAttach and used for network checks, Picasso, toasts, dialogs and the fragment
	 * manager, so it is only valid while attached.
	 */
	FragmentActivity activity;
	private Button scanButton;
	private Tab tab;
	/**
	 * Loaded in onCreate; it supplies the offline dialog texts and the dialog button labels.
	 */
	private TEXT_MESSAGES messages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messages = MCSApplication.textMessages;
		// A fragment that the system recreates, such as on return from the scanner, gets its tab
		// back from the saved state.
		if (savedInstanceState != null) {
			tab = (Tab) savedInstanceState.getSerializable("TAB");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate under the same "TAB" key; the cast there relies on
		// Tab being Serializable.
		outState.putSerializable("TAB", tab);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.qr_code_layout, container, false);
		scanButton = (Button) view.findViewById(R.id.scan_qr_code_btn);
		scanButton.setOnClickListener(this);
		// Resource id 0 removes the button's background drawable.
		scanButton.setBackgroundResource(0);

		setupHeader(view);

		return view;
	}

	private void setupHeader(View view) {

		RelativeLayout headerLayout = (RelativeLayout) view
				.findViewById(R.id.nestedtabs_header);
		TextView tabText = (TextView) view.findViewById(R.id.home_frag_title);

		ImageView headerIcon = (ImageView) view.findViewById(R.id.header_icon);

		String url = "";
		String title = "";
		String backgroundColor = "";
		String textColor = "";

		if (tab != null) {
			url = tab.getICON_URL();
			title = tab.getTAB_NAME();
			backgroundColor = tab.getTAB_BG_COLOR();
			textColor = tab.getTAB_TEXT_COLOR();
		}

		// The header takes a tenth of the screen height, for example 192 pixels on a 1920-pixel
		// screen, and the icon is resized to half of that, 96 by 96.
		int headerHeight = (int) (getResources()
				.getDisplayMetrics().heightPixels * 0.1);

		tabText.setText(title);

		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerParams.setMargins(0, 0, 0, 1);
		headerLayout.setLayoutParams(headerParams);

		// Missing tab colours fall back to the app background colour and to white;
		// Color.parseColor throws IllegalArgumentException for text it cannot parse.
		if ((backgroundColor != null) && (!backgroundColor.isEmpty())) {
			headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		} else {
			headerLayout.setBackgroundColor(Color
					.parseColor(MCSApplication.backgroundColour));
		}

		if ((textColor != null) && (!textColor.isEmpty())) {
			tabText.setTextColor(Color.parseColor(textColor));
			headerIcon.setColorFilter(Color.parseColor(textColor),
					PorterDuff.Mode.SRC_ATOP);
		} else {
			tabText.setTextColor(Color.WHITE);
			headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}

		// The icon is only fetched when online and the URL is valid; otherwise it is hidden and
		// the header shows just the title.
		if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(url)) {
			com.squareup.picasso.Picasso.with(activity).load(url).placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher))
					.resize(headerHeight / 2, headerHeight / 2).centerInside()
					.into(headerIcon);
		} else {
			headerIcon.setVisibility(View.GONE);
		}

		/**
		 * Starting the scanning action to get the qr code
		 */
		try {
			// Because this runs while the view is built, opening the screen starts a scan straight
			// away; if no app handles the action, the exception is caught and shown in a toast.
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
			startActivityForResult(intent, 0);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "ERROR:" + e, Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Keeps a reference to the parent activity
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	/**
	 * Handling the click events generated in the fragment
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_qr_code_btn:
			startScan();
			break;
		default:
			break;
		}
	}

	/**
	 * this method will start the qr code scanning
	 */
	protected void startScan() {

		try {
			// Same intent and request code as the automatic scan, so both results arrive in
			// onActivityResult.
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");

			intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");

			startActivityForResult(intent, 0);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "ERROR:" + e, Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * on completion of the qr code scanning action this method will be called
	 * the result, requestedCode will be passed by the system
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a successful scan whose text is a valid URL opens a page; cancelled scans and plain
		// codes are logged at most and otherwise ignored.
		if (requestCode == 0) {

			if (resultCode == Activity.RESULT_OK) {
				final String scanResult = data.getStringExtra("SCAN_RESULT");
				Logger.logError(this.getClass(), scanResult + "");

				if (URLUtil.isValidUrl(scanResult)) {
					loadWebPage(tab, scanResult);
				}

			}
		}

	}

	/**
	 * this method will be called when the qr code scanner send the result to
	 * set the webviewfragment
	 */
	private void loadWebPage(Tab tab, String url) {
		Logger.logError(this.getClass(), "=======Loading webview fragment========");
		if (AppUtils.isNetworkAvailable(activity)) {
			// The URL is written into the shared tab object, which is then handed to the web
			// fragment to load.
			tab.setTAB_URL(url);
			/*
			 * Calling webViewFragment
			 */
			FragmentTransaction ft = activity.getSupportFragmentManager()
					.beginTransaction();
			TabWebFragment webFragment = new TabWebFragment();
			webFragment.setTab(tab);
			// Replacing the content container and adding to the back stack lets Back return here;
			// the view is then rebuilt, so setupHeader runs again and starts a new scan.
			ft.replace(R.id.realtabcontent, webFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.addToBackStack(null);
			ft.commit();
		} else {
			// Offline, the positive button uses WirelessSettingsClickListener and the negative
			// NoOpClickListener.
			showMessageDialog(
					messages.getCOMMON_MESSAGE(),
					messages.getCOMMON_CHECK_YOUR_INTERNET(),
					new WirelessSettingsClickListener(this),
					new NoOpClickListener(this));
		}
	}
	/**
	 * Generic dialog to show messages
	 * 
	 * @param title
	 * @param message
	 * @param positive
	 * @param negative
	 */
	public void showMessageDialog(String title, String message,
			DialogInterface.OnClickListener positive,
			DialogInterface.OnClickListener negative) {

		// Button labels come from messages, so this needs onCreate to have run first.
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), positive)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negative).show();
	}

	/**
	 * Setting the tab Obj
	 */
	public void setTab(Tab tab) {
		this.tab = tab;
	}
}
