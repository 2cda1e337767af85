/*
 * Shows a detail screen inside a tab: a header built from the tab and its parent tab, an optional
 * councillor banner with call and email buttons, and a WebView showing either the tab's HTML or
 * the member's DETAILS. Callers set the tab, member and background colour before the view is
 * created, and onCreateView reads them once, finding the parent tab in the stored Tabs list. Taps
 * on WebView links go through DetailsWebViewClient. It hands phone and mail links to other apps,
 * opens PDFs in a second WebView, and pops the back stack on certain finished URLs. The host
 * activity is kept in a static field that ExternalWindowChromeClient also reads, and onResume and
 * onStop time the visible interval for the usage log.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

/**
 * Shows either a tab's HTML content or, when a member is set, one councillor's banner and details.
 * setTab, setMember and setBackgroundColor take effect only if called before the view is created.
 */
public class CouncillorDetailsFragment extends Fragment
{
	/**
	 * Static, so every instance and ExternalWindowChromeClient share it; each onAttach overwrites
	 * it with the latest attached activity.
	 */
	static FragmentActivity hostActivity;
	private WebView aboutUsView;
	private WebView pdfView;
	/**
	 * When non-null, it replaces the header title and hides the subtitle and icon.
	 */
	private String titleOverride;
	private Tab tab;
	/**
	 * Package-visible so DialClickListener can read the phone number; when set, the banner is
	 * shown and DETAILS replace the tab HTML.
	 */
	MEMBER member;
	private long resumeTime;
	/**
	 * Optional colour string for Color.parseColor; when non-empty it wins over the tab's and the
	 * app's colour for the header, WebView and scroll view, and it tints the banner buttons.
	 */
	private String backgroundColor;
	/**
	 * Refreshed from MCSApplication on each onCreateView and used by the web client for the
	 * loading dialog text.
	 */
	private static TEXT_MESSAGES textMessages;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.councillor_details_layout, container, false);
		aboutUsView = (WebView) view.findViewById(R.id.about_us_text);
		pdfView = (WebView) view.findViewById(R.id.pdf_layout);
		LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
		TextView headerResTitle = (TextView) view.findViewById(R.id.home_frag_title);
		TextView subTitle = (TextView) view.findViewById(R.id.sub_title);
		ImageView headerIcon = (ImageView) view.findViewById(R.id.header_icon);
		textMessages = MCSApplication.textMessages;
		String homeIconURL = "";
		String parentTab = "";
		Tabs tabs = (Tabs) ObjectStore.load(Tabs.class.getSimpleName(), hostActivity, null);
		// look up the parent tab to show its name and icon in the header
		for (int i = 0; i < tabs.getTABS().size(); i++)
		{
			// Matching is case-insensitive and the first match wins; with no tab, no parent id or
			// no match, homeIconURL and parentTab stay empty.
			if (tab != null && tab.getPARENT_TAB_ID() != null && tab.getPARENT_TAB_ID().equalsIgnoreCase(tabs.getTABS().get(i).getTAB_ID()))
			{
				homeIconURL = tabs.getTABS().get(i).getHOME_ICON_URL();
				parentTab = tabs.getTABS().get(i).getTAB_NAME();
				break;
			}
		}
		// The banner depends only on member, so it is set up even when no tab is set.
		setupBanner(view);
		if (tab != null)
		{
			headerLayout.setVisibility(View.VISIBLE);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// The header takes 12% of screen height, e.g. 1920 px gives 230 px (230.4 truncated),
			// and the header icon is later sized to half of that, 115 px square.
			int height = (int) (dm.heightPixels * .12);
			LinearLayout.LayoutParams rearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
			rearParams.setMargins(0, 0, 0, 1);
			headerLayout.setLayoutParams(rearParams);
			// A tab without a parent shows its own name alone; with a parent, the parent name
			// becomes the title and the tab name the subtitle.
			if (parentTab.isEmpty())
			{
				headerResTitle.setText(tab.getTAB_NAME());
				headerResTitle.setGravity(Gravity.CENTER_VERTICAL);
				subTitle.setVisibility(View.GONE);
			} else
			{
				subTitle.setVisibility(View.VISIBLE);
				headerResTitle.setText(parentTab);
				subTitle.setText(tab.getTAB_NAME());
			}
			// Later checks override earlier ones: titleOverride replaces the title, then a set
			// member puts the tab name back and hides the subtitle.
			if (titleOverride != null)
			{
				subTitle.setVisibility(View.GONE);
				headerResTitle.setVisibility(View.VISIBLE);
				headerResTitle.setText(titleOverride);
				headerIcon.setVisibility(View.GONE);
			}
			if (member != null)
			{
				subTitle.setVisibility(View.VISIBLE);
				headerResTitle.setText(tab.getTAB_NAME());
				subTitle.setVisibility(View.GONE);
			}
			// This header colour is replaced again further down by the same backgroundColor, then
			// tab, then app precedence used for the WebView.
			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
			{
				headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			} else
			{
				headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
			// HEADER_FONT_IMAGE_COLOR tints the title, subtitle and icon, otherwise
			// MCSApplication.fontColour is used; Color.parseColor throws IllegalArgumentException
			// on an unrecognised string.
			if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
			{
				headerResTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				subTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				headerIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
			} else
			{
				headerResTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
				subTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
				headerIcon.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
			}
			// The parent tab's icon is preferred, then the tab's own; without a network connection
			// or a valid URL the icon is hidden rather than left blank.
			if (AppUtils.isNetworkAvailable(hostActivity) && URLUtil.isValidUrl(homeIconURL))
			{
				Picasso.with(hostActivity).load(homeIconURL).placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher)).resize(height / 2, height / 2).centerInside().into(headerIcon);
			} else
			if (AppUtils.isNetworkAvailable(hostActivity) && URLUtil.isValidUrl(tab.getHOME_ICON_URL()))
			{
				Picasso.with(hostActivity).load(tab.getHOME_ICON_URL()).placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher)).resize(height / 2, height / 2).centerInside().into(headerIcon);
			} else
			{
				headerIcon.setVisibility(View.GONE);
			}
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		final int height = dm.heightPixels;
		// JavaScript is enabled for the content; the chrome client sends new-window requests to an
		// external viewer and the web client routes link taps.
		aboutUsView.getSettings().setJavaScriptEnabled(true);
		aboutUsView.setWebChromeClient(new ExternalWindowChromeClient());
		aboutUsView.setWebViewClient(new DetailsWebViewClient());
		String html = tab != null ? tab.getHTML_CONTENT() : null;
		// When customTabsBackground is set, the tab HTML is wrapped in a document whose head is
		// MCSApplication.headStyle.
		if (MCSApplication.customTabsBackground)
		{
			html = "<html>" + MCSApplication.headStyle + "<body>" + html + "</body></html>";
		}
		// A member's DETAILS take the place of the tab HTML, so the headStyle wrapping applies
		// only to tab content.
		if (member != null)
		{
			aboutUsView.loadDataWithBaseURL(null, member.getDETAILS(), "text/html", "utf-8", null);
		} else
		{
			aboutUsView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
		}
		// Colour precedence is backgroundColor, then the tab's TAB_BG_COLOR, then
		// MCSApplication.backgroundColour; the header background set earlier is overwritten here.
		if (backgroundColor != null && !backgroundColor.isEmpty())
		{
			aboutUsView.setBackgroundColor(Color.parseColor(backgroundColor));
			view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(backgroundColor));
			headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		} else
		{
			if (tab != null && tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
			{
				aboutUsView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
				view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
				headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			} else
			{
				aboutUsView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
				view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
				headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
		}
		ViewUtils.applyStyle((ScrollView) view.findViewById(R.id.scroll_view));
		return view;
	}

	/**
	 * Does nothing without a member. Otherwise it shows the member's name and a banner image sized
	 * to screen width by 40% of screen height (1080x1920 gives 1080x768), and it wires the call
	 * and email buttons to listeners that receive this fragment.
	 */
	private void setupBanner(View view)
	{
		if (member != null)
		{
			final LinearLayout bannerLayout = (LinearLayout) view.findViewById(R.id.councillor_banner_layout);
			bannerLayout.setVisibility(View.VISIBLE);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int bannerImageHeight = (int) (dm.heightPixels * 0.4);
			ImageView bannerImg = (ImageView) view.findViewById(R.id.banner_img);
			ImageView callBtn = (ImageView) view.findViewById(R.id.call_btn);
			ImageView emailBtn = (ImageView) view.findViewById(R.id.email_btn);
			// A null or empty backgroundColor leaves the buttons unfiltered.
			if (backgroundColor != null && !backgroundColor.isEmpty())
			{
				callBtn.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
				emailBtn.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
			}
			TextView title = (TextView) view.findViewById(R.id.councillor_name);
			title.setText(member.getNAME());
			// The banner image is requested only with a network connection and a valid BANNER_URL;
			// otherwise no image is loaded.
			if (AppUtils.isNetworkAvailable(hostActivity) && URLUtil.isValidUrl(member.getBANNER_URL()))
			{
				Picasso.with(hostActivity).load(member.getBANNER_URL()).placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher)).resize(dm.widthPixels, bannerImageHeight).centerInside().into(bannerImg);
			}
			callBtn.setOnClickListener(new DialClickListener(this));
			emailBtn.setOnClickListener(new EmailClickListener(this));
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Start of the visible interval. onStop() uses it to compute active_time.
		resumeTime = System.currentTimeMillis();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Logs the visible interval as a TAB usage record, e.g. resumed at 1000 ms and stopped at
		// 4500 ms gives start_ts 1000 and active_time 3500. end_ts is read by a separate clock
		// call, so it can be slightly later than start_ts plus active_time, and type_pk is left
		// out when no tab is set.
		ContentValues values = new ContentValues();
		values.put("active_time", System.currentTimeMillis() - resumeTime);
		values.put("end_ts", System.currentTimeMillis());
		values.put("start_ts", resumeTime);
		values.put("type", "TAB");
		if (tab != null)
		{
			values.put("type_pk", tab.getTAB_ID());
		}
		AppUtils.logUsage(hostActivity, values);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast requires a FragmentActivity host; any other Activity throws ClassCastException.
		hostActivity = (FragmentActivity) activity;
	}

	/**
	 * Read in onCreateView and onStop, so setting it after the view exists changes only the logged
	 * type_pk.
	 */
	public void setTab(Tab tab2)
	{
		this.tab = tab2;
	}

	/**
	 * Also read by DialClickListener each time the call button is tapped.
	 */
	public void setMember(MEMBER member2)
	{
		this.member = member2;
	}

	/**
	 * Routes WebView navigation and shows a loading dialog for each page, reaching the activity
	 * through the static hostActivity.
	 */
	class DetailsWebViewClient extends WebViewClient
	{
		ProgressDialog progressDialog;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Logger.logError(getClass(), "==shouldOverrideUrlLoading url==" + url);
			// Returning true stops the WebView from loading the URL itself. tel: and mailto: links
			// go to the dialer and a mail app and return true, with any exception from a missing
			// handler swallowed. .pdf links open in pdfView, http and https load in this view, and
			// every other scheme is ignored.
			if (url.startsWith("tel:"))
			{
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				try
				{
					hostActivity.startActivity(intent);
				} catch (Exception e)
				{
				}
			} else
			{
				if (url.startsWith("mailto:"))
				{
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					try
					{
						hostActivity.startActivity(i);
					} catch (Exception e)
					{
					}
				} else
				{
					if (url.endsWith(".pdf"))
					{
						// PDFs are shown through the online document viewer
						ScrollView scrollView = (ScrollView) view.getParent().getParent();
						// getParent().getParent() assumes the WebView sits two levels inside the
						// ScrollView; that whole content area is hidden so pdfView shows in its
						// place.
						scrollView.setVisibility(View.GONE);
						String embedPdf = "http://docs.google.com/gview?embedded=true&url=" + url;
						pdfView.setVisibility(View.VISIBLE);
						pdfView.getSettings().setJavaScriptEnabled(true);
						pdfView.loadUrl(embedPdf);
						return false;
					} else
					{
						if ((url.startsWith("http:") || url.startsWith("https:")))
						{
							view.loadUrl(url);
							return false;
						} else
						{
							return true;
						}
					}
				}
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Any dialog still showing from an earlier page is dismissed first, so at most one is
			// tracked at a time.
			progressDialog = ProgressDialog.show(hostActivity, "", textMessages.getCOMMON_LOADING());
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			Logger.logError(getClass(), "==onPageFinished url==" + url);
			try
			{
				// The calling thread pauses 500 ms before the dialog is dismissed.
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			// these pages mark the end of the web flow, so go back
			if (url.trim().endsWith("#DisplaySubmitReportView"))
			{
				hostActivity.getSupportFragmentManager().popBackStackImmediate();
			} else
			{
				if (url.trim().endsWith("#DisplayHomeView"))
				{
					hostActivity.getSupportFragmentManager().popBackStackImmediate();
				} else
				{
					if (url.trim().endsWith("#DisplayMoreView"))
					{
						hostActivity.getSupportFragmentManager().popBackStackImmediate();
					} else
					{
						// The last two checks match URL-encoded text anywhere in the URL rather
						// than a trailing fragment; each match pops one back-stack entry
						// immediately.
						if (url.trim().contains("Profile%20updated"))
						{
							hostActivity.getSupportFragmentManager().popBackStackImmediate();
						} else
						{
							if (url.trim().contains("Thank%20you%20for%20submitting%20feedback"))
							{
								hostActivity.getSupportFragmentManager().popBackStackImmediate();
							}
						}
					}
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * Must be a string Color.parseColor accepts, such as #RRGGBB; null or empty falls back to the
	 * tab or app colour.
	 */
	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}
}
