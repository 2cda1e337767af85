/*
 * Shows one Tab's HTML_CONTENT in a WebView beneath a coloured header built from that tab and its
 * parent tab. Callers pass the tab, an optional background colour and an optional header title
 * through setters, which onCreateView reads once. onAttach saves the activity in a static field
 * that the chrome client and the inner TabWebViewClient use to start intents and show dialogs.
 * onResume marks a start time, and onStop logs the visible period through AppUtils.logUsage.
 * TabWebViewClient sends tel, mailto and pdf links to other apps, loads http(s) links in place,
 * shows a progress dialog while a page loads, and pops the back stack when a finished URL carries
 * certain markers.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;

public class TabHtmlFragment extends Fragment {
    /**
     * Static, so it is shared by every instance and the clients: the most recently attached
     * fragment's activity is the one in use.
     */
    static FragmentActivity hostActivity;
    /**
     * Refreshed from MCSApplication.textMessages in each onCreateView, and read again by
     * TabWebViewClient for the loading text.
     */
    private static TEXT_MESSAGES messages;
    /**
     * Used for the login-required alert. It only dismisses the alert, so the content below still
     * renders.
     */
    DialogInterface.OnClickListener loginListener = new TabDismissListener(this);
    private String backgroundColor;
    private String headerTitle;
    /**
     * Set in onResume and read in onStop to work out active_time.
     */
    private long resumedAt;
    private Tab tab;
    private WebView webView;

    public TabHtmlFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null unless a parent tab is matched, which leaves the icon choice to the tab's own
        // HOME_ICON_URL.
        String imageUrl = null;
        View view = inflater.inflate(R.layout.html_text_layout, container, false);
        this.webView = ((WebView) view.findViewById(R.id.about_us_text));
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
        TextView titleTextView = (TextView) view.findViewById(R.id.home_frag_title);
        TextView subTitleTextView = (TextView) view.findViewById(R.id.sub_title);
        ImageView titleImageView = (ImageView) view.findViewById(R.id.header_icon);
        messages = MCSApplication.textMessages;
        Bundle bundle = getArguments();
        // The alert appears only when IS_LOGIN_REQUIRED is "1" (any case) and PrefStore reports
        // user id 0. The rest of the view is still built either way.
        if ((bundle != null) && (bundle.getString("IS_LOGIN_REQUIRED") != null)) {
            String loginRequired = bundle.getString("IS_LOGIN_REQUIRED");
            if ((loginRequired != null) && (!loginRequired.isEmpty()) && (loginRequired.equalsIgnoreCase("1")) && (PrefStore.getUserId(hostActivity) == 0)) {
                new DialogHelper(hostActivity).showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), this.loginListener);
            }
        }
        // Look up the parent tab to take its icon and name for the header
        Tabs tabs = (Tabs) ObjectStore.load(Tabs.class.getSimpleName(), hostActivity, null);
        // Holds the starting null, so a loop that matches no parent ends with imageUrl null and
        // title empty.
        String imageUrl2 = imageUrl;
        String title = "";
        // Stops at the first tab whose TAB_ID equals this tab's PARENT_TAB_ID, ignoring case. When
        // tab or its parent id is null, every entry is scanned and nothing matches.
        for (int i = 0; ; i++) {
            if (i >= tabs.getTABS().size()) {
                imageUrl = imageUrl2;
                break;
            }
            if ((tab != null) && (tab.getPARENT_TAB_ID() != null) && (tab.getPARENT_TAB_ID().equalsIgnoreCase(tabs.getTABS().get(i).getTAB_ID()))) {
                imageUrl = tabs.getTABS().get(i).getHOME_ICON_URL();
                title = tabs.getTABS().get(i).getTAB_NAME();
                break;
            }
        }
        // The header is sized, coloured and filled only when a tab was set.
        if (tab != null) {
            // 0 is View.VISIBLE.
            headerLayout.setVisibility(0);
            // 12% of screen height; for example 1920 px gives (int) 230.4 = 230, and the icon is
            // then resized to 115 × 115.
            int HEADER_HEIGHT = (int) (0.12D * getResources().getDisplayMetrics().heightPixels);
            // -1 is MATCH_PARENT, so the header spans the full width.
            android.widget.LinearLayout.LayoutParams headerLayoutParams = new android.widget.LinearLayout.LayoutParams(-1, HEADER_HEIGHT);
            headerLayoutParams.setMargins(0, 0, 0, 1);
            headerLayout.setLayoutParams(headerLayoutParams);
            // With no parent match, the tab's own name is the only header text. With a match, the
            // parent's name is the title and the tab's name becomes the subtitle.
            if (title.isEmpty()) {
                titleTextView.setText(this.tab.getTAB_NAME());
                titleTextView.setVisibility(16);
                subTitleTextView.setVisibility(View.GONE);
            } else {
                subTitleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
                subTitleTextView.setText(this.tab.getTAB_NAME());
            }
            // A header title from setHeaderTitle overrides both cases, keeps the title visible,
            // and hides the subtitle and icon.
            if (this.headerTitle != null) {
                subTitleTextView.setVisibility(View.GONE);
                titleTextView.setVisibility(TextView.VISIBLE);
                titleTextView.setText(this.headerTitle);
                titleImageView.setVisibility(ImageView.GONE);
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // stored colours must be in a form such as "#RRGGBB".
            if ((this.tab.getTAB_BG_COLOR() == null) || (this.tab.getTAB_BG_COLOR().isEmpty())) {
                headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            } else {
                headerLayout.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
            }
            // Text and icon tint priority: HEADER_FONT_IMAGE_COLOR, then TAB_TEXT_COLOR, then -1,
            // which as an ARGB int is opaque white.
            if ((this.tab.getHEADER_FONT_IMAGE_COLOR() == null) || (this.tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())) {
                if ((this.tab.getTAB_TEXT_COLOR() == null) || (this.tab.getTAB_TEXT_COLOR().isEmpty())) {
                    titleTextView.setTextColor(-1);
                    subTitleTextView.setTextColor(-1);
                    titleImageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                } else {
                    titleTextView.setTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
                    subTitleTextView.setTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
                    titleImageView.setColorFilter(Color.parseColor(this.tab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                titleTextView.setTextColor(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()));
                subTitleTextView.setTextColor(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()));
                titleImageView.setColorFilter(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
            }
            // Icon priority: the parent tab's icon URL, then the tab's own. With no network, or no
            // valid URL, the icon is hidden.
            if ((AppUtils.isNetworkAvailable(hostActivity)) && (URLUtil.isValidUrl(imageUrl))) {
                // Shows the loading drawable while fetching and the launcher icon on failure,
                // scaled to fit a square of half the header height.
                com.squareup.picasso.Picasso.with(hostActivity).load(imageUrl).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).resize(HEADER_HEIGHT / 2, HEADER_HEIGHT / 2).centerInside().into(titleImageView);
            } else if ((AppUtils.isNetworkAvailable(hostActivity)) && (URLUtil.isValidUrl(this.tab.getHOME_ICON_URL()))) {
                com.squareup.picasso.Picasso.with(hostActivity).load(this.tab.getHOME_ICON_URL()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).resize(HEADER_HEIGHT / 2, HEADER_HEIGHT / 2).centerInside().into(titleImageView);
            } else {
                titleImageView.setVisibility(View.GONE);
            }
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // Both clients reach the static hostActivity, so onAttach must have run before any link or
        // page event arrives.
        this.webView.setWebChromeClient(new ExternalLinkChromeClient(this));
        this.webView.setWebViewClient(new TabWebViewClient());
        // setTab must be called before the view is created; without a tab the page is empty.
        String htmlData = (this.tab != null) ? this.tab.getHTML_CONTENT() : "";
        // Example: "<p>Hi</p>" becomes "<html>" + headStyle + "<body><p>Hi</p></body></html>", so
        // headStyle sits before the body.
        if (MCSApplication.customTabsBackground) {
            String htmlData1 = "<html>" + MCSApplication.headStyle + "<body>" + htmlData + "</body></html>";
            htmlData = htmlData1;
        }

        // Links followed from this content pass through TabWebViewClient.shouldOverrideUrlLoading.
        webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null);
        // Background priority for the page, layout and header is setBackgroundColor, then
        // TAB_BG_COLOR, then the app default. This overwrites the header colour set above.
        if ((this.backgroundColor != null) && (!this.backgroundColor.isEmpty())) {
            this.webView.setBackgroundColor(Color.parseColor(backgroundColor));
            view.findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(backgroundColor));
            headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        } else if ((this.tab != null) && (this.tab.getTAB_BG_COLOR() != null) && (!this.tab.getTAB_BG_COLOR().isEmpty())) {
            this.webView.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
            view.findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
            headerLayout.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
        } else {
            this.webView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            view.findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }
        ViewUtils.applyStyle((LinearLayout) view.findViewById(R.id.parent_layout));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Record how long the tab was shown
        ContentValues contentValues = new ContentValues();
        // Example: resumedAt 1000 and a stop at 61000 give an active_time of 60000 ms, with
        // start_ts 1000 and end_ts 61000.
        contentValues.put("active_time", Long.valueOf(System.currentTimeMillis() - this.resumedAt));
        contentValues.put("end_ts", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("start_ts", Long.valueOf(this.resumedAt));
        contentValues.put("type", "TAB");
        if (this.tab != null) {
            // type_pk is left out when no tab was set.
            contentValues.put("type_pk", this.tab.getTAB_ID());
        }
        AppUtils.logUsage(hostActivity, contentValues);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume, so each stop logs one visible period.
        this.resumedAt = System.currentTimeMillis();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Read only in onCreateView, so it must be set before the view is built. The value must parse
     * with Color.parseColor.
     */
    public void setBackgroundColor(String strBackgroundColour) {
        this.backgroundColor = strBackgroundColour;
    }

    /**
     * When non-null, this replaces the computed header text and hides the subtitle and the icon.
     */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * The tab supplies the HTML, header names, colours, icon URL and the TAB_ID logged in onStop.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }

    /**
     * Routes link clicks by scheme and suffix, keeps at most one progress dialog open, and closes
     * the fragment on marker URLs.
     */
    class TabWebViewClient extends WebViewClient {
        /**
         * Only one dialog is tracked at a time; onPageStarted replaces it and onPageFinished
         * clears it.
         */
        ProgressDialog progressDialog;

        TabWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself. tel, mailto, pdf and
            // any unmatched scheme therefore never load in the view.
            boolean load = true;
            Logger.logError(this.getClass(), "==shouldOverrideUrlLoading url==" + url);
            // A failure to start the dialer is caught and ignored, so the click then does nothing.
            if (url.startsWith("tel:")) {
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    hostActivity.startActivity(phone);
                } catch (Exception e) {
                }
            } else if (url.startsWith("mailto:")) {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));

                try {
                    hostActivity.startActivity(mail);
                } catch (android.content.ActivityNotFoundException e) {
                }
            } else if (url.endsWith(".pdf")) {
                // PDFs are shown through the Google Docs viewer
                url = "http://docs.google.com/gview?embedded=true&url=" + url;
                Intent pdf = new Intent(Intent.ACTION_VIEW);
                pdf.setDataAndType(Uri.parse(url), "text/html");
                // Starts from the fragment itself rather than hostActivity, so the fragment must
                // still be attached.
                TabHtmlFragment.this.startActivity(pdf);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // Wide viewport is switched on only once an http(s) link has been followed.
                view.getSettings().setUseWideViewPort(true);
                view.loadUrl(url);
                load = false;
            }
            return load;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Closes any dialog left from an earlier load, so back-to-back loads never stack
            // dialogs.
            if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            this.progressDialog = ProgressDialog.show(hostActivity, "", messages.getCOMMON_LOADING());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.logError(getClass(), "==onPageFinished url==" + url);
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            // Any of these markers pops the back stack and removes this tab. Example:
            // "...page#DisplayHomeView" matches, and a URL containing "Profile%20updated" (the
            // percent-encoded "Profile updated") matches too.
            if (url.trim().endsWith("#DisplaySubmitReportView")) {
                hostActivity.getSupportFragmentManager().popBackStackImmediate();
            } else if (url.trim().endsWith("#DisplayHomeView")) {
                hostActivity.getSupportFragmentManager().popBackStackImmediate();
            } else if (url.trim().endsWith("#DisplayMoreView")) {
                hostActivity.getSupportFragmentManager().popBackStackImmediate();
            } else if (url.trim().contains("Profile%20updated")) {
                hostActivity.getSupportFragmentManager().popBackStackImmediate();
            } else if (url.trim().contains("Thank%20you%20for%20submitting%20feedback")) {
                hostActivity.getSupportFragmentManager().popBackStackImmediate();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
