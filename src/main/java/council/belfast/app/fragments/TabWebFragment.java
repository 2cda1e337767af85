/*
 * Displays a configured tab's web page in a WebView, under an optional header showing the name,
 * colours and icon of the tab or its parent. Context, page URL and text messages live in static
 * fields that newInstance sets and onCreateView then overwrites. The static TabWebViewClient reads
 * these fields, so a newer instance changes them for every client. The usual order is newInstance,
 * then setTab, then the fragment lifecycle, where onAttach stores the host activity used by
 * onCreateView, dialogs and intents. Without a network connection only an error dialog appears;
 * otherwise the page loads, and each span from onResume to onStop is logged as tab usage.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

public class TabWebFragment
extends Fragment {

  /**
   * The tab to show. When it is null, the header is hidden and the URL passed to newInstance is
   * loaded unchanged.
   */
  private Tab tab;
  WebView webView;
  WebSettings webSettings;
  FragmentActivity activity;

  /**
   * Shared by all instances and by the static web view client for dialogs, intents and back-stack
   * pops, so it must be an Activity by the time pages load.
   */
  static Context appContext;

  /**
   * Page to load. When a tab is set, onCreateView replaces it with the tab's built URL. It is also
   * the reference host for geolocation requests.
   */
  static String apexPageUrl;
  static TEXT_MESSAGES messages;

  static Fragment currentFragment;

  /**
   * Stays 0 until the first onResume.
   */
  long resumeTime;

  /**
   * Only takes effect if called before onCreateView runs.
   */
  public void setTab(Tab myTab)
  {
    tab = myTab;
    return;
  }

  /**
   * Stores the context and URL in static fields rather than in the fragment's arguments, so they
   * apply to whichever instance creates its view next.
   */
  public static TabWebFragment newInstance(Context context, String url)
  {
    appContext = context;
    apexPageUrl = url;

    messages = AppUtils.getTextMessages(appContext);
    return new TabWebFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Holds the last instance to run this; onDetach() sets it back to null.
    currentFragment = this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Replaces the context given to newInstance with the host stored by onAttach(Activity), so later
    // dialogs and intents use that host.
    appContext = activity;
    // Reloaded from the host so that dialog texts come from its context.
    messages = AppUtils.getTextMessages(appContext);
    View rootView = inflater.inflate(R.layout.webview_layout, container, false);

    // Header, web view and page load are set up only when a network connection exists; otherwise
    // the inflated layout is returned and only the dialog is shown.
    if (AppUtils.isNetworkAvailable(this.activity))
    {
      LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.nestedtabs_header);
      ViewUtils.applyStyle(linearLayout);

      TextView tabTitle = (TextView)rootView.findViewById(R.id.home_frag_title);
      TextView tabSubtitle = (TextView)rootView.findViewById(R.id.sub_title);
      ImageView headerIcon = (ImageView)rootView.findViewById(R.id.header_icon);
      // Finds the parent tab: the first stored tab whose TAB_ID equals this tab's PARENT_TAB_ID,
      // ignoring case. For example, a parent ID "5" matching a stored tab named "Waste" gives the
      // title "Waste" with this tab's name as subtitle. With no match, the title is this tab's own
      // name and the subtitle is hidden.
      Tabs tabs = (Tabs)ObjectStore.load(Tabs.class.getSimpleName(), activity, null);
      int tabCount = tabs.getTABS().size();
      String parentTabName = "";
      String parentTabIcon = "";
      for (int i = 0; i < tabCount; i++)
      {
        if (tab != null && tab.getPARENT_TAB_ID() != null)
        {
          if (tab.getPARENT_TAB_ID().equalsIgnoreCase(tabs.getTABS().get(i).getTAB_ID()))
          {
            parentTabIcon = tabs.getTABS().get(i).getICON_URL();
            parentTabName = tabs.getTABS().get(i).getTAB_NAME();
            break;
          }
        }
      }
      getArguments();
      if (tab != null)
      {
        // Because apexPageUrl is static, this tab URL also becomes the host that the geolocation
        // check compares against.
        apexPageUrl = AppUtils.buildTabUrl(tab, tab.getTAB_URL(), activity);
        linearLayout.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The header is 12% of the screen height and the icon is half of that. On a
        // 1920-pixel-tall screen, 230.4 truncates to 230, and the icon is resized to 115 by 115.
        final int iconSize = (int)(metrics.heightPixels * 0.12);
        android.widget.LinearLayout.LayoutParams layoutLP = new android.widget.LinearLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.FILL_PARENT, iconSize);
        layoutLP.setMargins(0, 0, 0, 1);
        linearLayout.setLayoutParams(layoutLP);
        if (parentTabName.isEmpty())
        {
          tabTitle.setText(tab.getTAB_NAME());
          tabSubtitle.setVisibility(View.GONE);
        }
        else
        {
          tabSubtitle.setGravity(0);
          tabTitle.setText(parentTabName);
          tabSubtitle.setText(tab.getTAB_NAME());
        }
        // Colour strings must be in a form Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException. A null or empty tab colour falls back to the app-wide
        // background colour.
        if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
        {
          linearLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }
        else
        {
          linearLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }
        // Text and icon colours come from the header colour first, then the tab text colour, then
        // white. SRC_ATOP tints only the icon's non-transparent pixels.
        if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
        {
          tabTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
          tabSubtitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
          headerIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()),
              PorterDuff.Mode.SRC_ATOP);
        }
        else if (tab.getTAB_TEXT_COLOR()!=null && !tab.getTAB_TEXT_COLOR().isEmpty())
        {
          tabTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
          tabSubtitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
          headerIcon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
        }
        else
        {
          tabTitle.setTextColor(Color.WHITE);
          tabSubtitle.setTextColor(Color.WHITE);
          headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        // The parent's icon wins over the tab's own. The loading image shows while fetching and
        // the launcher icon shows on failure, and centerInside keeps the aspect ratio within the
        // square. If neither URL is valid, the icon is hidden.
        if (AppUtils.isNetworkAvailable(this.activity) && URLUtil.isValidUrl(parentTabIcon))
        {
          Picasso
            .with(this.activity)
            .load(parentTabIcon)
            .placeholder(getResources().getDrawable(R.drawable.loading))
            .error(getResources().getDrawable(R.drawable.ic_launcher))
            .resize(iconSize / 2, iconSize / 2)
            .centerInside()
            .into(headerIcon);
        }
        else if (AppUtils.isNetworkAvailable(this.activity) && URLUtil.isValidUrl(tab.getICON_URL()))
        {
          Picasso
            .with(this.activity)
            .load(tab.getICON_URL())
            .placeholder(getResources().getDrawable(R.drawable.loading))
            .error(getResources().getDrawable(R.drawable.ic_launcher))
            .resize(iconSize / 2, iconSize / 2)
            .centerInside()
            .into(headerIcon);
        }
        else
        {
          headerIcon.setVisibility(View.GONE);
        }

      }
      else
      {
        linearLayout.setVisibility(View.GONE);
      }
      // Final visibility decision, overriding the earlier settings. DISP_DEV_HEADER "0" or a
      // missing tab hides the header; any other value, including a null flag, shows it.
      if (tab != null && tab.getDISP_DEV_HEADER() != null && tab.getDISP_DEV_HEADER().equals("0"))
      {
        linearLayout.setVisibility(View.GONE);
      }
      else if (tab == null)
      {
        linearLayout.setVisibility(View.GONE);
      }
      else
      {
        linearLayout.setVisibility(View.VISIBLE);
      }
      webView = (WebView)rootView.findViewById(R.id.webview);
      webSettings = webView.getSettings();
      // Overview mode with a wide viewport fits the page to the screen width. Scrollbars overlay
      // the content and never fade.
      webSettings.setJavaScriptEnabled(true);
      webSettings.setBuiltInZoomControls(true);
      webSettings.setLoadWithOverviewMode(true);
      webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      webView.setScrollbarFadingEnabled(false);
      webSettings.setUseWideViewPort(true);
      TabWebChromeClient webChromeClient = new TabWebChromeClient();
      webView.setWebChromeClient(webChromeClient);
      TabWebViewClient webViewClient = new TabWebViewClient();
      webView.setWebViewClient(webViewClient);
      // Clearing the cache, disk files included, before loading makes each visit fetch the page
      // again.
      webView.clearCache(true);

      webView.getSettings().setDomStorageEnabled(true);
      // Geolocation requests from the page are decided by
      // TabWebChromeClient.onGeolocationPermissionsShowPrompt.
      webView.getSettings().setGeolocationEnabled(true);

      Logger.logError(getClass(), "==apexPageUrl==" + apexPageUrl);

      webView.loadUrl(apexPageUrl);
    }
    else
    {
      // EmptyClickListener does nothing itself, so the cancel button just closes the dialog.
      showDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new TabWebWirelessSettingsListener(this),
          new EmptyClickListener(this));
    }
    return rootView;
  }

  /**
   * Needs onAttach to have stored the activity and needs messages loaded; onCreateView does both
   * before calling it.
   */
  public void showDialog(String title, String message, DialogInterface.OnClickListener acceptListener,
      DialogInterface.OnClickListener dismissListener)
  {
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        .setPositiveButton(messages.getOK_BUTTON(), acceptListener);
    dialog.setNegativeButton(messages.getCANCEL_BUTTON(), dismissListener);
    dialog.show();
  }

  DialogInterface.OnClickListener dismissListener = new DismissTabWebDialogListener(this);

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onStop()
  {
    super.onStop();

    // Writes one usage row per stop. For example, resuming at 1,000,000 ms and stopping at
    // 1,045,000 ms gives active_time 45,000, start_ts 1,000,000 and end_ts 1,045,000. type_pk is
    // added only when a tab is set.
    ContentValues useRow = new ContentValues();
    long nowtime = System.currentTimeMillis();
    useRow.put("active_time", Long.valueOf(nowtime - resumeTime));
    useRow.put("end_ts", Long.valueOf(nowtime));
    useRow.put("start_ts", Long.valueOf(resumeTime));
    useRow.put("type", "TAB");
    if (tab != null) {
      useRow.put("type_pk", tab.getTAB_ID());
    }
    AppUtils.logUsage(this.activity, useRow);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Start of the usage span that onStop() records.
    resumeTime = System.currentTimeMillis();
  }

  @Override
  public void onAttach(Activity host)
  { 
    super.onAttach(host);
    // Stored here because onCreateView, the dialogs and the chrome client all use the host as a
    // FragmentActivity. A host of any other type makes this cast throw.
    this.activity = ((FragmentActivity)host);
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    currentFragment = null;
  }

  /**
   * Static nested, so it reaches fragment state only through the static fields. loadingDialog
   * belongs to this client and covers one page load at a time.
   */
  static class TabWebViewClient
  extends WebViewClient {
    ProgressDialog loadingDialog;

    TabWebViewClient() {}

    /**
     * Always returns true, so the WebView never navigates on its own and every URL is routed here.
     * Checks run in order, so an https link ending in .pdf goes to the viewer rather than the
     * plain load. tel: opens the dialer with failures ignored, .mp4 and .3gp open a video chooser,
     * http and https load in this view, and any other scheme is dropped.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      Logger.logError(getClass(), "==shouldOverrideUrlLoading url==" + url);
      if (url.startsWith("tel:"))
      {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
        try
        {
          TabWebFragment.appContext.startActivity(intent);
        }
        catch (Exception e) {}
      }
      else if (url.endsWith(".pdf"))
      {
        // PDFs are shown through an online document viewer page, with the PDF's URL appended as
        // its url parameter.
        view.loadUrl("https://docs.google.com/viewer?url=" + url);
      }
      else if ((url.endsWith(".mp4")) || (url.endsWith(".3gp")))
      {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), "video/*");
        TabWebFragment.appContext.startActivity(Intent.createChooser(intent, "Complete action using"));
      }
      else if ((url.startsWith("http:")) || (url.startsWith("https:")))
      {
        view.loadUrl(url);
      }
      return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      super.onPageStarted(view, url, favicon);
      // Closes any dialog left from a previous start, such as during a redirect, so at most one is
      // open per client.
      if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      {
        this.loadingDialog.dismiss();
        this.loadingDialog = null;
      }
      this.loadingDialog = ProgressDialog.show(TabWebFragment.appContext, "", TabWebFragment.messages.getCOMMON_LOADING());
    }

    public void onPageFinished(WebView view, String url)
    {
      super.onPageFinished(view, url);
      Logger.logError(getClass(), "==onPageFinished url==" + url);
      // Zoom is turned on again after every finished load.
      view.getSettings().setBuiltInZoomControls(true);
      view.getSettings().setSupportZoom(true);
      try
      {
        // Holds the calling thread for half a second before the loading dialog closes.
        Thread.sleep(500L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      {
        this.loadingDialog.dismiss();
        this.loadingDialog = null;
      }
      // Leave the web screen once the page signals that its flow is done
      if (url.trim().endsWith("#DisplaySubmitReportView"))
      {
        ((FragmentActivity)TabWebFragment.appContext).getSupportFragmentManager().popBackStackImmediate();
      }
      else if (url.trim().endsWith("#DisplayHomeView"))
      {
        ((FragmentActivity)TabWebFragment.appContext).getSupportFragmentManager().popBackStackImmediate();
      }
      else if (url.trim().endsWith("#DisplayMoreView"))
      {
        ((FragmentActivity)TabWebFragment.appContext).getSupportFragmentManager().popBackStackImmediate();
      }
      else if (url.trim().contains("Profile%20updated"))
      {
        ((FragmentActivity)TabWebFragment.appContext).getSupportFragmentManager().popBackStackImmediate();
      }
      else if (url.trim().contains("Thank%20you%20for%20submitting%20feedback"))
      {
        ((FragmentActivity)TabWebFragment.appContext).getSupportFragmentManager().popBackStackImmediate();
      }
    }

    /**
     * Only logs the error code, description and failing URL, then defers to the default handling.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      Logger.logError(getClass(), "Error:" + errorCode);
      Logger.logError(getClass(), "Error:" + description);
      Logger.logError(getClass(), "Error:" + failingUrl);
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  /**
   * Inner class, so it can open links through the fragment's own activity.
   */
  class TabWebChromeClient
  extends WebChromeClient
  {
    TabWebChromeClient() {}

    /**
     * The hit-test extra is the link under the last touch. Http or https links open in an outside
     * app and others are ignored. Returning false means no new window is created.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg)
    {
      WebView.HitTestResult result = view.getHitTestResult();
      String data = result.getExtra();

      if (URLUtil.isNetworkUrl(data))
      {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(data));
        TabWebFragment.this.activity.startActivity(intent);
      }
      return false;
    }

    /**
     * Logs the URL and keeps WebView's default alert handling; onJsConfirm and onJsPrompt below do
     * the same.
     */
    public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result)
    {
      Logger.logError(getClass(), "url==>" + url);
      return super.onJsAlert(view, url, message, result);
    }

    /**
     * Grants location only when the origin's host equals the loaded page's host, ignoring case.
     * With no page URL, or an origin without a host, it refuses. The false last argument means the
     * choice is not remembered, so each request asks again.
     */
    public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback)
    {
      String pageHost = (TabWebFragment.apexPageUrl != null) ? Uri.parse(TabWebFragment.apexPageUrl).getHost() : null;
      String originHost = (origin != null) ? Uri.parse(origin).getHost() : null;
      boolean allow = (pageHost != null) && pageHost.equalsIgnoreCase(originHost);
      callback.invoke(origin, allow, false);
    }

    public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result)
    {
      Logger.logError(getClass(), " result url==>" + url);
      return super.onJsConfirm(view, url, message, result);
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result)
    {
      Logger.logError(getClass(), "message url==>" + url);
      return super.onJsPrompt(view, url, message, defaultValue, result);
    }
  }

}
