/*
 * Shows the user's message history in a list. While building the header, the fragment finds the
 * configured tab whose local view is MESSAGES and starts FetchMessagesTask, unless that tab needs
 * a login and the stored user id is 0. The task posts an encrypted iNotificationHistory request in
 * the background, then on the main thread either sets a MessagesAdapter over the returned array or
 * shows an alert whose OK pops the back stack. The activity set in onAttach and the texts loaded
 * in onCreateView are shared with the task and adapter, and each onResume-to-onStop span is logged
 * as tab usage.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesFragment extends android.support.v4.app.ListFragment
{
    /**
     * Each fetch uses a new instance, since an AsyncTask can execute only once; execute runs
     * onPreExecute at once on the calling main thread, so the progress dialog appears before
     * initHeader continues.
     */
    class FetchMessagesTask extends AsyncTask<Void, Void, JSONObject>
    {

        @Override
        protected JSONObject doInBackground(Void params[])
        {
            return fetchMessages(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonobject)
        {
            handleResponse(jsonobject);
        }

        @Override
        protected void onPreExecute()
        {
            // Opened before the network call. While the screen is shown, handleResponse closes it
            // on every path, including JSON errors.
            progressDialog = ProgressDialog.show(activity, "", texts.getACTIVITY_UPDATING());
        }

        /**
         * Returns null when any step in the try throws; the exception is only printed, so
         * handleResponse then sees null and, if the fragment is still added, just closes the
         * progress dialog.
         */
        protected JSONObject fetchMessages(Void params[])
        {
            JSONObject response = null;
            try
            {
                JSONObject request = new JSONObject();
                request.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                // The council id and messages-per-page values are sent as integers; a non-numeric
                // value throws NumberFormatException, which the catch below turns into a null
                // response.
                request.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                request.put("P_USER_ID", AppUtils.getUserId(activity));
                request.put("P_NO_OF_MSG", Integer.parseInt(AppUtils.getMessagesPerPage(activity)));
                request.put("P_WS_NAME", "iNotificationHistory");
                request.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                request.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                request.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(activity));
                // P_APP_ID is added only for a non-zero AppConfig.appId; with 0 the key is left
                // out of the request.
                if(AppConfig.appId != 0)
                    request.put("P_APP_ID", AppConfig.appId);
                WebServiceClient webserviceclient = new WebServiceClient(activity, null);
                // When no keys are stored, syncClientInfo is called first, before the request is
                // encrypted and posted.
                if(!AppUtils.hasStoredKeys(activity))
                    AppUtils.syncClientInfo(activity);
                response = webserviceclient.postForJson(AppUtils.encryptRequest(activity, request.toString()));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            Logger.logInfo(getClass(), (new StringBuilder()).append("==messagesJSON==").append(response).toString());
            return response;
        }

        /**
         * A non-empty MESSAGES array inside P_APN_MESSAGES sets the adapter, and an empty one
         * shows the NO_MESSAGES alert; P_MESSAGE is shown in the alert only when P_APN_MESSAGES is
         * absent. A null response, or P_APN_MESSAGES without MESSAGES, shows nothing.
         */
        protected void handleResponse(JSONObject jsonobject)
        {
            // Nothing is shown once the user has left the screen.
            if(!isAdded())
                return;
            try
            {
                JSONObject messagesObject;
                JSONArray jsonarray;
                if(jsonobject != null && jsonobject.has("P_APN_MESSAGES"))
                {
                    // The value is read as a string and parsed again into an object; text that is
                    // not a JSON object throws JSONException, which the catch below absorbs.
                    messagesObject = new JSONObject(jsonobject.getString("P_APN_MESSAGES"));
                    if(messagesObject != null && messagesObject.has("MESSAGES"))
                    {
                        jsonarray = messagesObject.getJSONArray("MESSAGES");
                        if(jsonarray.length() > 0)
                            MessagesFragment.this.setListAdapter(new MessagesAdapter(jsonarray));
                        else
                            showNoMessages(texts.getNO_MESSAGES());
                    }
                } else
                if(jsonobject != null && jsonobject.has("P_MESSAGE"))
                {
                    String s = jsonobject.getString("P_MESSAGE");
                    showNoMessages(s);
                }
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        ProgressDialog progressDialog;
    }

    /**
     * Adapter over the returned JSON array: position i maps to element i, and the item id is the
     * position itself.
     */
    class MessagesAdapter extends BaseAdapter
    {

        @Override
        public long getItemId(int i)
        {
            return (long)i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            MessageViewHolder messageviewholder;
            // Rows are recycled: a new row is inflated and its views looked up once, and the
            // holder kept in the tag is reused afterwards.
            if(view == null)
            {
                messageviewholder = new MessageViewHolder();
                view = inflater.inflate(council.belfast.app.R.layout.news_list_item, null);
                messageviewholder.titleView = (TextView)view.findViewById(council.belfast.app.R.id.news_title);
                messageviewholder.descView = (TextView)view.findViewById(council.belfast.app.R.id.news_desc);
                messageviewholder.layout = (LinearLayout)view.findViewById(council.belfast.app.R.id.parent_layout);
                view.setTag(messageviewholder);
            } else
            {
                messageviewholder = (MessageViewHolder)view.getTag();
            }
            ViewUtils.applyStyle(messageviewholder.layout);
            try
            {
                // message and sentOn are fragment fields shared by all rows, so an item without
                // MESSAGE or SENT_ON shows the value set by the last row bound before it.
                if(messages.getJSONObject(i).has("MESSAGE"))
                    message = messages.getJSONObject(i).getString("MESSAGE");
                if(messages.getJSONObject(i).has("SENT_ON"))
                    sentOn = messages.getJSONObject(i).getString("SENT_ON");
                if(message != null)
                {
                    messageviewholder.titleView.setText(message);
                    // The title takes the theme colour only when the brand-colour flag is enabled
                    // and a theme colour exists; otherwise it keeps the colour the view already
                    // had.
                    if(AppUtils.isFlagEnabled(brandColor, null) && MCSApplication.themeColour != null)
                        messageviewholder.titleView.setTextColor(Color.parseColor(MCSApplication.themeColour));
                }
                if(sentOn != null)
                    messageviewholder.descView.setText(sentOn);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            return view;
        }

        @Override
        public int getCount()
        {
            return messages.length();
        }

        JSONArray messages;
        LayoutInflater inflater;

        @Override
        public Object getItem(int i)
        {
            Object item;
            try
            {
                // An index outside the array makes get throw JSONException, so getItem returns
                // null rather than throwing.
                item = messages.get(i);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                return null;
            }
            return item;
        }

        /**
         * The inflater is taken from activity, so the fragment must be attached when the adapter
         * is built.
         */
        MessagesAdapter(JSONArray jsonarray)
        {
            inflater = activity.getLayoutInflater();
            messages = jsonarray;
        }
    }

    static class MessageViewHolder
    {

        private TextView descView;
        private LinearLayout layout;
        private TextView titleView;

        MessageViewHolder()
        {
        }
    }


    /**
     * Both listeners are built once per fragment: okListener only closes the login-required alert,
     * while backListener closes its dialog and pops the back stack.
     */
    public MessagesFragment()
    {
        okListener = new DismissMessagesListener(this);
        backListener = new NavigateBackListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // texts is loaded before initHeader because the login alert, the progress dialog in
        // onPreExecute and the no-messages alert all read it.
        texts = AppUtils.getTextMessages(activity);
        View view = layoutinflater.inflate(council.belfast.app.R.layout.layout_messages_list, viewgroup, false);
        LinearLayout linearlayout = (LinearLayout)view.findViewById(council.belfast.app.R.id.parent_layout);
        ViewUtils.applyStyle(linearlayout);
        initHeader(view);
        return view;
    }

    private void initHeader(View view)
    {
        RelativeLayout relativelayout = (RelativeLayout)view.findViewById(council.belfast.app.R.id.nestedtabs_header);
        TextView textview = (TextView)view.findViewById(council.belfast.app.R.id.home_frag_title);
        ImageView imageview = (ImageView)view.findViewById(council.belfast.app.R.id.header_icon);
        Tabs tabs = (Tabs)ObjectStore.load(Tabs.class.getSimpleName(), activity, null);
        // Defaults used when no tab is configured for the messages view
        String iconUrl = "";
        String tabName = "";
        String bgColour = "#ffffff";
        String headerColour = "#000000";
        String loginRequired = "0";
        // The first tab whose LOCAL_VIEW equals MESSAGES, ignoring case, supplies the header
        // values and currentTab; later tabs are not checked.
        for(int i = 0; i < tabs.getTABS().size(); i++)
        {
            if(tabs.getTABS().get(i).getLOCAL_VIEW() == null || !tabs.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("MESSAGES"))
                continue;
            iconUrl = tabs.getTABS().get(i).getICON_URL();
            tabName = tabs.getTABS().get(i).getTAB_NAME();
            bgColour = tabs.getTABS().get(i).getTAB_BG_COLOR();
            headerColour = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
            loginRequired = tabs.getTABS().get(i).getLOGIN_REQUIRED();
            currentTab = tabs.getTABS().get(i);
            break;
        }
        // For example, LOGIN_REQUIRED "1" with stored user id 0 shows the login alert and returns
        // before the fetch, the header styling and brandColor; any other value, or a non-zero user
        // id, starts the fetch.
        if(loginRequired != null && !loginRequired.isEmpty() && loginRequired.equalsIgnoreCase("1"))
        {
            if(PrefStore.getUserId(activity) == 0)
            {
                (new DialogHelper(activity)).showDialog(texts.getMESSAGES_VIEW_TITLE(), texts.getCOMMON_ALERT_LOGIN_REQUIRED(), texts.getOK_BUTTON(), okListener);
                return;
            }
            (new FetchMessagesTask()).execute(new Void[0]);
        } else
        {
            (new FetchMessagesTask()).execute(new Void[0]);
        }
        // Header height is a tenth of the screen height in pixels: a 1920-pixel-high screen gives
        // 192, and the icon below is resized to 96 by 96.
        int headerHeight = (int)((double)getResources().getDisplayMetrics().heightPixels * 0.10000000000000001D);
        textview.setText(tabName);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, headerHeight);
        layoutparams.setMargins(0, 0, 0, 1);
        relativelayout.setLayoutParams(layoutparams);
        // A null or empty tab colour falls back to the app-wide background colour;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if(bgColour != null && !bgColour.isEmpty())
            relativelayout.setBackgroundColor(Color.parseColor(bgColour));
        else
            relativelayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        // The header colour sets the title text and tints the icon through SRC_ATOP; without one,
        // both use opaque white.
        if(headerColour != null && !headerColour.isEmpty())
        {
            textview.setTextColor(Color.parseColor(headerColour));
            imageview.setColorFilter(Color.parseColor(headerColour), PorterDuff.Mode.SRC_ATOP);
        } else
        {
            textview.setTextColor(0xffffffff);
            imageview.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
        }
        // Picasso loads the icon only when a network is available and the URL is valid, showing
        // the loading drawable meanwhile and the launcher icon on error; otherwise the icon is
        // hidden (8 is View.GONE).
        if(AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(iconUrl))
            com.squareup.picasso.Picasso.with(activity).load(iconUrl).placeholder(getResources().getDrawable(council.belfast.app.R.drawable.loading)).error(getResources().getDrawable(council.belfast.app.R.drawable.ic_launcher)).resize(headerHeight / 2, headerHeight / 2).centerInside().into(imageview);
        else
            imageview.setVisibility(8);
        // brandColor is set after the fetch has started, but getView reads it only after
        // onPostExecute, which the main thread runs after this method returns.
        clientParams = AppUtils.getClientParams(activity);
        if(clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null)
            brandColor = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // startTime is set here. onStop() measures the active time from it. For example, a start of
        // 1000 and an end of 61000 log active_time 60000 ms.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Each stop logs one TAB usage row, with type_pk only when a MESSAGES tab was found;
        // end_ts is a second clock read, so it can slightly exceed start_ts plus active_time.
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("active_time", Long.valueOf(System.currentTimeMillis() - startTime));
        contentvalues.put("end_ts", Long.valueOf(System.currentTimeMillis()));
        contentvalues.put("start_ts", Long.valueOf(startTime));
        contentvalues.put("type", "TAB");
        if(currentTab != null)
            contentvalues.put("type_pk", currentTab.getTAB_ID());
        AppUtils.logUsage(activity, contentvalues);
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity parentActivity)
    {
        // onAttach runs before onCreateView, so activity is set before texts, the header and the
        // tasks use it.
        super.onAttach(parentActivity);
        // The parent activity must be an android.support.v4.app.FragmentActivity, or this cast throws
        // ClassCastException.
        activity = (android.support.v4.app.FragmentActivity)parentActivity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * The OK button runs PopBackListener, which dismisses the alert before calling getSupportFragmentManager().popBackStackImmediate().
     */
    private void showNoMessages(String s)
    {
        (new AlertDialog.Builder(activity)).setTitle(texts.getCOMMON_MESSAGE()).setMessage(s).setPositiveButton(texts.getOK_BUTTON(), new PopBackListener(this)).show();
    }

    private TEXT_MESSAGES texts;
    /**
     * The matched MESSAGES tab, or null when none matched; onStop uses its id as type_pk.
     */
    private Tab currentTab;
    private long startTime;
    private String sentOn;
    /**
     * Brand-colour flag from the client params, passed to AppUtils.isFlagEnabled in getView; stays
     * null when the params lack it.
     */
    private String brandColor;
    private CLIENT_PARAMS clientParams;
    private String message;
    android.support.v4.app.FragmentActivity activity;
    DialogInterface.OnClickListener okListener;
    DialogInterface.OnClickListener backListener;


}
