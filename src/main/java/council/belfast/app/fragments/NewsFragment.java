/*
 * Shows a news feed as a list. The feed title and URL come from the fragment's arguments; each
 * onCreateView starts a NewsFeedTask that downloads and SAX-parses the feed off the main thread,
 * then showNews installs a NewsAdapter over the parsed items. A missing URL or a feed with no
 * items shows a dialog whose OK button pops the back stack. The header above the list is built
 * from the attached tab and its parent in the stored tab set. The time from onResume to onStop is
 * logged as a usage record, and tapping a row opens its link.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.news.NewsFeedHandler;
import council.belfast.app.pojos.News;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * This fragment fetches the latest news and shows them as list
 * If there is no feed url or no news items are loaded, then a dialog stating 'No URL Found' is shown.
 */
public class NewsFragment extends android.support.v4.app.ListFragment {
	/**
	 * Set in onAttach and used by the dialogs, the adapter and the usage log; package-visible so
	 * PopBackClickListener can reach the fragment manager.
	 */
	android.support.v4.app.FragmentActivity	activity;
	/**
	 * Loaded in onCreateView; showNoUrlDialog and the task's onPreExecute read it, so neither may
	 * run before that method.
	 */
	private TEXT_MESSAGES		messages;

	/**
	 * newInstance keeps both in the fragment's arguments, so each NewsFragment has its own title
	 * and URL, also after the system recreates it.
	 */
	String				feedUrl		= "";
	String				feedTitle	= "News";
	/**
	 * Shown by NewsFeedTask.onPreExecute and dismissed in showNews, but only while the fragment is
	 * still added.
	 */
	private ProgressDialog		loadingDialog;
	/**
	 * Backs both NewsAdapter and onListItemClick, so row positions index it directly; replaced as
	 * a whole by a non-empty parse result and returned by parseNews when parsing fails.
	 */
	private ArrayList<News>		newsItems	= new ArrayList<News>();
	/**
	 * Optional; when null the header is hidden and onStop logs no type_pk.
	 */
	private Tab					tab;
	/**
	 * Start of the visible period that onStop measures.
	 */
	private long				startTime;
	/**
	 * Passed to the login-required dialog built in onCreateView.
	 */
	DialogInterface.OnClickListener	okListener = new NewsLoginRequiredDismissListener(this);

	/**
	 * Builds the fragment with title and URL under the keys onCreate reads. The IS_LOGIN_REQUIRED
	 * key checked in onCreateView is not set here, so a caller wanting that check must add it to
	 * the arguments.
	 */
	public static NewsFragment newInstance(String title, String url) {
		Bundle args = new Bundle();
		args.putString("feedTitle", title);
		args.putString("feedUrl", url);

		NewsFragment nf = new NewsFragment();
		nf.setArguments(args);
		return nf;

	}

	/**
	 * Kept in a plain field rather than the arguments; it must be set before onCreateView for the
	 * header to show and before onStop for type_pk to be logged.
	 */
	public void setTab(Tab tab) {
		this.tab = tab;
	}

	/**
	 * Android recreates fragments through a public no-argument constructor, so no state may be
	 * passed in here.
	 */
	public NewsFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException unless the host is a support FragmentActivity.
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A key absent from the arguments yields null, replacing the field defaults; onCreateView
		// treats a null URL like an empty one.
		Bundle args = new Bundle();
		args = this.getArguments();
		feedTitle = args.getString("feedTitle");
		feedUrl = args.getString("feedUrl");
	}

	@Override
	public void onStop() {
		super.onStop();
		// active_time is end minus start in milliseconds, e.g. start 10000 and stop 25000 give
		// 15000; the clock is read twice, so end_ts can exceed start_ts plus active_time by a
		// millisecond or so.
		ContentValues value = new ContentValues();
		value.put("active_time", System.currentTimeMillis() - startTime);
		value.put("end_ts", System.currentTimeMillis());
		value.put("start_ts", startTime);
		value.put("type", "TAB");

		if (tab != null) {
			value.put("type_pk", tab.getTAB_ID());
		}
		
		AppUtils.logUsage(activity, value);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset here, so each usage record logged by onStop() starts from the latest call of this
		// method.
		startTime = System.currentTimeMillis();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		messages = AppUtils.getTextMessages(activity);
		Bundle args = this.getArguments();
		// The login dialog appears only when the argument equals "1" ignoring case and the stored
		// user id is 0; the feed fetch below starts either way.
		if (args != null && args.getString("IS_LOGIN_REQUIRED") != null) {

			String IS_LOGIN_REQUIRED = args.getString("IS_LOGIN_REQUIRED");

			if (IS_LOGIN_REQUIRED != null && !IS_LOGIN_REQUIRED.isEmpty() && IS_LOGIN_REQUIRED.equalsIgnoreCase("1") && PrefStore.getUserId(activity) == 0) {

				TEXT_MESSAGES textMsgs = MCSApplication.textMessages;
				DialogHelper dHelper = new DialogHelper(activity);

				dHelper.showDialog(textMsgs.getMESSAGES_VIEW_TITLE(), textMsgs.getCOMMON_ALERT_LOGIN_REQUIRED(), textMsgs.getOK_BUTTON(), okListener);
			}
		}
		// A fetch starts on every onCreateView, so the feed is downloaded again each time the view
		// is recreated, e.g. when returning from the back stack.
		if (feedUrl != null && !feedUrl.equals("")) {
			// Fetch the news
			NewsFeedTask nt = new NewsFeedTask();
			nt.execute();

		} else {
			showNoUrlDialog();
		}

		// The task's result is delivered on the main thread after this method returns, so the
		// layout exists by the time showNews sets the adapter.
		View v = inflater.inflate(R.layout.layout_news_feeds, container, false);
		LinearLayout parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
		ViewUtils.applyStyle(parentLayout);
		populateHeader(v);
		return v;

	}

	/**
	 * Fills the header from the tab set by setTab; the stored Tabs object must be present, since
	 * it is read without a null check.
	 */
	private void populateHeader(View v) {
		LinearLayout headerLayout = (LinearLayout) v.findViewById(R.id.nestedtabs_header);
		TextView headerTitle = (TextView) v.findViewById(R.id.home_frag_title);
		TextView subHeader = (TextView) v.findViewById(R.id.sub_title);
		ImageView logo = (ImageView) v.findViewById(R.id.header_icon);

		String iconUrl = "", parentTitle = "";

		Tabs tabs_ = (Tabs) ObjectStore.load(Tabs.class.getSimpleName(), activity, null);

		// Looks for the stored tab whose TAB_ID equals the parent id ignoring case; the first
		// match supplies the icon URL and title, and with no match or no parent id both stay
		// empty.
		for (int i = 0; i < tabs_.getTABS().size(); i++) {

			if (tab != null && tab.getPARENT_TAB_ID() != null) {

				if (tab.getPARENT_TAB_ID().equalsIgnoreCase(tabs_.getTABS().get(i).getTAB_ID())) {
					iconUrl = tabs_.getTABS().get(i).getICON_URL();
					parentTitle = tabs_.getTABS().get(i).getTAB_NAME();
					break;
				}

			}
		}
		
		if (tab != null) {
			headerLayout.setVisibility(View.VISIBLE);

			// Get device height
			DisplayMetrics display = this.getResources().getDisplayMetrics();

			// Set the header layout height as 12% of the device height
			double proportionHeight = 0.12;
			// Despite its name this is 12% of the screen height, e.g. 1920 px gives 230; the logo
			// is resized to half of it, 115 px square.
			int displayWidth = (int) (display.heightPixels * proportionHeight);

			// Set the layout params for the header layout
			LinearLayout.LayoutParams pv = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, displayWidth);
			// The 1 px bottom margin leaves a gap below the header.
			pv.setMargins(0, 0, 0, 1);
			headerLayout.setLayoutParams(pv);

			// With no parent, the tab name is the only title; otherwise the parent's name is the
			// title and the tab's name the sub-title.
			if (parentTitle.isEmpty()) {
				headerTitle.setText(tab.getTAB_NAME());
				subHeader.setVisibility(View.GONE);
			}

			else {
				subHeader.setGravity(Gravity.NO_GRAVITY);
				headerTitle.setText(parentTitle);
				subHeader.setText(tab.getTAB_NAME());
			}

			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
			// the tab and application colours must be valid colour strings.
			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
				headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

			else
				headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

			// One colour drives both texts and a SRC_ATOP tint over the logo; white is the
			// fallback.
			if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
				headerTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				subHeader.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				logo.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
			}

			else {
				headerTitle.setTextColor(Color.parseColor("#ffffff"));
				subHeader.setTextColor(Color.parseColor("#ffffff"));
				logo.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
			}

			// Icon choice: the parent tab's icon, else the tab's own home icon, else the logo is
			// hidden; URLUtil.isValidUrl rejects the empty string left when no parent matched.
			// Picasso shows a loading drawable meanwhile and the launcher icon on error.
			if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(iconUrl)) {
				com.squareup.picasso.Picasso.with(activity).load(iconUrl)
						.placeholder(this.getResources().getDrawable(R.drawable.loading))
						.error(this.getResources().getDrawable(R.drawable.ic_launcher)).resize(displayWidth / 2, displayWidth / 2)
						.centerInside().into(logo);
			}

			else {

				if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(tab.getHOME_ICON_URL())) {
					com.squareup.picasso.Picasso.with(activity).load(tab.getHOME_ICON_URL())
							.placeholder(this.getResources().getDrawable(R.drawable.loading))
							.error(this.getResources().getDrawable(R.drawable.ic_launcher)).resize(displayWidth / 2, displayWidth / 2)
							.centerInside().into(logo);
				}

				else {
					logo.setVisibility(View.GONE);
				}

			}

		} else {
			headerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The OK button dismisses the dialog and pops the back stack through PopBackClickListener.
	 */
	private void showNoUrlDialog() {
		// Show no results dialog
		new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE())
				.setMessage(messages.getNO_URL_FOUND()).setPositiveButton(messages.getOK_BUTTON(), new PopBackClickListener(this)).show();

	}

	/**
	 * Parses the news using SaxParser
	 * 
	 * @return the parsed news, or the current list if parsing fails
	 */
	private ArrayList<News> parseNews() {

		// Runs on NewsFeedTask's worker thread. A null stream or any caught exception falls
		// through to return newsItems, which on first load is still empty, so showNews then shows
		// the no-URL dialog.
		URL url;

		try {
			InputStream is = null;

			url = new URL(feedUrl);

			is = url.openStream();
			if (is != null) {

				SAXParser saxParser;

				SAXParserFactory spf = SAXParserFactory.newInstance();
				// NewsFeedHandler matches on localName, which only a namespace-aware parser fills.
				spf.setNamespaceAware(true);
				// Turning off both external-entity features stops the parser from loading entity
				// content from outside the downloaded document.
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				saxParser = spf.newSAXParser();
				NewsFeedHandler feedHandler = new NewsFeedHandler();
				saxParser.parse(is, feedHandler);

				// The list the handler filled while parsing.
				return feedHandler.items;

			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return newsItems;

	}

	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
		// position indexes newsItems, the same list the adapter draws from; a null or empty link
		// makes the tap do nothing.
		String url = newsItems.get(position).getLink();
		if (url != null && !url.equals("")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	/**
	 * Reads the newsItems field on every call, so it reflects whatever list showNews last stored
	 * there.
	 */
	class NewsAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public NewsAdapter() {
			super();

			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {

			return newsItems.size();
		}

		@Override
		public Object getItem(int arg0) {

			return newsItems.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			// Row position doubles as the id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			NewsViewHolder holder;
			// Inflates and caches the row's views once; recycled rows get their holder back from
			// the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.news_list_item, null);
				holder = new NewsViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
				holder.descView = (TextView) convertView.findViewById(R.id.news_desc);
				holder.dateView = (TextView) convertView.findViewById(R.id.news_date);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
				convertView.setTag(holder);
			} else {
				holder = (NewsViewHolder) convertView.getTag();
			}
			// Style is applied on every bind, new or recycled.
			ViewUtils.applyStyle(holder.parentLayout);

			if (newsItems.get(position).getTitle() != null) {
				holder.titleView.setText(newsItems.get(position).getTitle());
			}
			// The description is rendered as HTML; description and date rows are hidden when the
			// item lacks them.
			if (newsItems.get(position).getDescription() != null) {
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView.setText(Html.fromHtml(newsItems.get(position).getDescription()));
			} else {
				holder.descView.setVisibility(View.GONE);
			}
			if (newsItems.get(position).getDate() != null) {
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText(AppUtils.formatHttpDate(newsItems.get(position).getDate()));
			} else {
				holder.dateView.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	public static class NewsViewHolder {

		public TextView		titleView, descView, dateView;
		LinearLayout parentLayout;

	}

	/**
	 * onPreExecute shows the loading dialog on the main thread, doInBackground parses the feed
	 * through parseNews, and onPostExecute hands the list to showNews.
	 */
	class NewsFeedTask extends AsyncTask<Void, Void, ArrayList<News>> {

		@Override
		protected ArrayList<News> doInBackground(Void... params) {
			return fetchNews(params);

		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {

			showNews(result);
		}

		protected ArrayList<News> fetchNews(Void... params) {
			return parseNews();
		}

		@Override
		protected void onPreExecute() {

			loadingDialog = ProgressDialog.show(activity, "", messages.getCOMMON_LOADING());
			// Back dismisses the dialog only; no cancel listener is set, so the download keeps
			// running.
			loadingDialog.setCancelable(true);

		}

		protected void showNews(ArrayList<News> result) {
			// Nothing is shown once the user has left the screen.
			if (!isAdded())
				return;
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
			Logger.logInfo(this.getClass(), "News List size" + result.size());

			// An empty feed shows the same dialog as a missing URL.
			if (result != null && result.size() > 0) {
				// The field is replaced before the adapter is built, since NewsAdapter and
				// onListItemClick both read it.
				newsItems = result;
				setListAdapter(new NewsAdapter());
			}

			else {
				showNoUrlDialog();
			}

		}
	}

}
