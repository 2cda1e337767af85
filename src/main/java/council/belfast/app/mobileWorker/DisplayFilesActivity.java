/*
 * Shows the evidence files of one report, whose id comes from TYPE_PK, in two horizontal rows:
 * photos and videos in one, everything else in the other. onCreate builds empty containers and
 * starts DisplayFilesLoadTask. That task posts an encrypted iGetReportEvidence request off the
 * main thread. Back on the main thread it parses the Evidence array into evidenceList and passes
 * it to showEvidence, which builds the thumbnails. A progress dialog covers the whole request. A
 * P_RESULT of 0 shows the server's message in an alert, and a parsing exception finishes the
 * activity.
 */
package council.belfast.app.mobileWorker;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.EvidenceImagePaths;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.WebServiceClient;

import com.squareup.picasso.Picasso;

import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayFilesActivity extends FragmentActivity {

	private LinearLayout parentLayout;
	/**
	 * Created in code rather than from the layout; showEvidence fills them and wraps each in its
	 * scroll view.
	 */
	LinearLayout imagesLayout, documentsLayout;
	HorizontalScrollView imagesScroll, documentsScroll;
	private TEXT_MESSAGES textMessages;
	private ArrayList<EvidenceImagePaths> evidenceList = new ArrayList<EvidenceImagePaths>();
	private int type;
	/**
	 * Sent as P_REPORT_ID and also shown as the toolbar title; it defaults to 0 when absent.
	 */
	int typePk;
	Tab tab;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_layout);

		textMessages=MCSApplication.textMessages;
		parentLayout = (LinearLayout) findViewById(R.id.parent);
		TextView titleRow = (TextView) findViewById(R.id.textView1);
		titleRow.setVisibility(View.GONE);

		imagesLayout = new LinearLayout(this);
		documentsLayout = new LinearLayout(this);
		imagesScroll = new HorizontalScrollView(this);
		documentsScroll = new HorizontalScrollView(this);

		type = this.getIntent().getIntExtra("TYPE", 0);
		typePk = this.getIntent().getIntExtra("TYPE_PK", 0);
		tab = (Tab) this.getIntent().getSerializableExtra("TAB");
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		toolbar.setBackgroundColor(Color.GRAY);
		toolbar.setTitle(typePk + "");
		toolbar.setTitleTextColor(Color.WHITE);
		// Starts the request once per onCreate. The results only reach the screen through
		// onPostExecute.
		DisplayFilesLoadTask assetTask = new DisplayFilesLoadTask();
		assetTask.execute();
	}

	/**
	 * Prepares the view for evidence list.
	 * 
	 * @param evidenceList
	 */
	private void showEvidence(ArrayList<EvidenceImagePaths> evidenceList) {
		// Two headings are inflated without a parent, one for the photo row and one for the
		// document row.
		LayoutInflater inflater = getLayoutInflater();
		TextView titleTextView1 = (TextView) inflater.inflate(R.layout.textview_layout, null);
		TextView titleTextView2 = (TextView) inflater.inflate(R.layout.textview_layout, null);
		titleTextView1.setGravity(Gravity.LEFT);
		titleTextView2.setGravity(Gravity.LEFT);
		titleTextView1.setText(textMessages.getMW_PHOTOS());
		titleTextView2.setText(textMessages.getDOCUMENTS());
		titleTextView1.setBackgroundColor(Color.LTGRAY);
		titleTextView2.setBackgroundColor(Color.LTGRAY);
		titleTextView1.setPadding(10, 10, 10, 10);
		titleTextView2.setPadding(10, 10, 10, 10);

		// A null or empty list still produces both headings, each with a single MW_NO_DATA line.
		if (evidenceList != null && evidenceList.size() > 0) {
			ArrayList<String> galleryImagePaths = new ArrayList<String>();
			for (int i = 0; i < evidenceList.size(); i++) {
				String fileThumbImagePath = evidenceList.get(i).getFile_thumb_url();
				String fileImagePath = evidenceList.get(i).getImagePath();
				String fileType = evidenceList.get(i).getFile_mime_type();
				ImageView thumbImageView = new ImageView(this);
				thumbImageView.setTag(fileImagePath);
                // The same galleryImagePaths list is given to every click listener, and it keeps
                // growing as the loop goes on, holding only items whose mime type contains
                // "image".
                if(fileType != null && fileType.contains("image"))
                    galleryImagePaths.add(fileImagePath);
				thumbImageView.setOnClickListener(new MediaItemClickListener(this, fileType, galleryImagePaths));
				// A thumbnail that is a valid URL is loaded by Picasso with loading and error
				// images, resized to the gallery size. Any other non-null value is treated as a
				// local file path. A missing file leaves the view without an image.
				if (fileThumbImagePath != null && URLUtil.isValidUrl(fileThumbImagePath)) {
					Picasso imageLoader = Picasso.with(this);
					imageLoader.load(fileThumbImagePath).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher))
							.resize((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)).centerInside()
							.into(thumbImageView);
				} else if (fileThumbImagePath != null) {
					File fileThumbImage = new File(fileThumbImagePath);

					if (fileThumbImage.exists()) {
						Bitmap bitmap = BitmapFactory.decodeFile(fileThumbImage.getAbsolutePath());
						// extractThumbnail scales and centre-crops the decoded bitmap to the
						// gallery width and height.
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, (int) getResources().getDimension(R.dimen.gallery_image_width),
								(int) getResources().getDimension(R.dimen.gallery_image_height));
						thumbImageView.setImageBitmap(bitmap);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
						thumbImageView.setLayoutParams(params);
					}
				}
				thumbImageView.setPadding(5, 5, 5, 5);
				// A mime type containing "image" or "video" sends the item to the photo row. A
				// null or any other type sends it to the documents row.
				if (fileType != null && (fileType.contains("image") || fileType.contains("video")))
					imagesLayout.addView(thumbImageView);
				else
					documentsLayout.addView(thumbImageView);
			}
			// A row that received no items gets an MW_NO_DATA line, so each row always shows
			// something.
			if (imagesLayout.getChildCount() == 0) {
				TextView emptyTextView = (TextView) inflater.inflate(R.layout.textview_layout, null);
				emptyTextView.setText(textMessages.getMW_NO_DATA());
				imagesLayout.addView(emptyTextView);
			}
			if (documentsLayout.getChildCount() == 0) {
				TextView emptyTextView = (TextView) inflater.inflate(R.layout.textview_layout, null);
				emptyTextView.setText(textMessages.getMW_NO_DATA());
				documentsLayout.addView(emptyTextView);
			}
		} else {
			TextView emptyTextView1 = (TextView) inflater.inflate(R.layout.textview_layout, null);
			TextView emptyTextView2 = (TextView) inflater.inflate(R.layout.textview_layout, null);
			emptyTextView1.setText(textMessages.getMW_NO_DATA());
			emptyTextView2.setText(textMessages.getMW_NO_DATA());
			imagesLayout.addView(emptyTextView1);
			documentsLayout.addView(emptyTextView2);
		}
		// The containers gain a parent here, so showEvidence may only run once per activity, since
		// Android refuses to add a view that already has a parent.
		imagesScroll.addView(imagesLayout);
		documentsScroll.addView(documentsLayout);
		parentLayout.addView(titleTextView1);
		parentLayout.addView(imagesScroll);
		parentLayout.addView(titleTextView2);
		parentLayout.addView(documentsScroll);
	}

	/**
	 * Runs the network call in doInBackground and all parsing and view work in onPostExecute on
	 * the main thread.
	 */
	class DisplayFilesLoadTask extends AsyncTask<String, Void, JSONObject> {

		ProgressDialog progressDialog;

		@Override
		protected JSONObject doInBackground(String... params) {
			return fetchEvidence(params);
		}

		@Override
		protected void onPostExecute(JSONObject values) {
			// The progress dialog shown in onPreExecute is dismissed inside handleResponse after
			// parsing.
			handleResponse(values);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(DisplayFilesActivity.this, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

		protected void handleResponse(JSONObject response) {
			try {
				// Evidence is rendered only when the key is present. Fields absent from an item
				// are left unset on its EvidenceImagePaths.
				if (response != null && response.has("Evidence")) {
					JSONArray evidenceArray = response.getJSONArray("Evidence");
					// Cleared first so the list holds only this response's items.
					evidenceList.clear();
					for (int i = 0; i < evidenceArray.length(); i++) {
						JSONObject jsonObject = evidenceArray.getJSONObject(i);
						EvidenceImagePaths path = new EvidenceImagePaths();
						if (jsonObject.has("evidence_id"))
							path.setEvidence_id(jsonObject.getString("evidence_id"));
						if (jsonObject.has("file_url"))
							path.setImagePath(jsonObject.getString("file_url"));
						if (jsonObject.has("mime_type"))
							path.setFile_mime_type(jsonObject.getString("mime_type"));
						if (jsonObject.has("file_name"))
							path.setFile_name(jsonObject.getString("file_name"));
						if (jsonObject.has("file_thumb_url"))
							path.setFile_thumb_url(jsonObject.getString("file_thumb_url"));
						evidenceList.add(path);
					}
					showEvidence(evidenceList);
				}
				// Checked separately from Evidence, so one response can both render files and
				// raise the alert with P_MESSAGE.
				if (response != null && response.has("P_RESULT") && response.getInt("P_RESULT") == 0) {
					DialogHelper helper = new DialogHelper(DisplayFilesActivity.this);
					helper.showDialog(MCSApplication.textMessages.getCOMMON_ALERT(), response.getString("P_MESSAGE"), MCSApplication.textMessages.getOK_BUTTON(),
							new DisplayFilesDialogDismissClickListener(this));
				}
			} catch (Exception e) {
				// Any failure while parsing or building views closes the screen. The progress
				// dialog is still dismissed below.
				DisplayFilesActivity.this.finish();
				e.printStackTrace();
			}
			// Reached on every path, including a null response, so the dialog never stays up after
			// the task ends.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		protected JSONObject fetchEvidence(String... params) {
			WebServiceClient webServiceClient = new WebServiceClient(DisplayFilesActivity.this);
			JSONObject object = null;
			try {
				JSONObject json = new JSONObject();
				json.put("P_ACCESS_KEY", AppUtils.getAccessKey(DisplayFilesActivity.this));
				json.put("P_CLIENT_ID", AppUtils.getClientId(DisplayFilesActivity.this));
				// The council id must parse as an integer. Otherwise the exception is caught below
				// and null is returned.
				json.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(DisplayFilesActivity.this)));
				json.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(DisplayFilesActivity.this));
				json.put("P_USER_ID", AppUtils.getUserId(DisplayFilesActivity.this));
				json.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(DisplayFilesActivity.this));
				json.put("P_WS_NAME", "iGetReportEvidence");
				json.put("P_REPORT_ID", typePk);
				// P_APP_ID is sent only when appId is non-zero.
				if (AppConfig.appId != 0)
					json.put("P_APP_ID", AppConfig.appId);
				// Client keys are synced before encryption when none are stored yet.
				if (!AppUtils.hasStoredKeys(DisplayFilesActivity.this)) {
					AppUtils.syncClientInfo(DisplayFilesActivity.this);
				}

				String serviceJSON = json.toString();
				// The whole JSON string is encrypted and posted as the request body.
				String request = AppUtils.encryptRequest(DisplayFilesActivity.this, serviceJSON);
				object = webServiceClient.postForJson(request);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null after any exception. handleResponse then skips both branches and only dismisses
			// the dialog.
			return object;
		}
	}
}
