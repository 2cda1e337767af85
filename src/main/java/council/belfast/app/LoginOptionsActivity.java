/*
 * Shows the welcome page's HTML and a list of entry options, then routes a tapped option to login,
 * registration or guest access. Both the list adapter and the click handler use the same
 * welcome-page sub-parameter list, so a list position maps straight to an entry in subParams.
 * Guest access either writes the client's default guest location into shared preferences and jumps
 * to MainActivity, or sends the user to anonymous registration when those defaults are missing.
 */
package council.belfast.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

public class LoginOptionsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    Context context;
    ArrayList<SUB_PARAM> subParams;
    ListView optionsList;
    WebView webView;
    private CLIENT client;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.native_login_options_layout);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.loginOptionsLayout);
        ViewUtils.applyStyle(mainLayout);

        context = this;
        // Default shared preferences are used for both the guest flag and the guest location
        // values written below.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        optionsList = (ListView) findViewById(R.id.login_options_list);
        webView = (WebView) findViewById(R.id.webViewTxt);

        CLIENT_PARAMS params = AppUtils.getClientParams(context);

        // The result of getClientParams is used without a null check.
        subParams = (ArrayList<SUB_PARAM>) params.getWELCOME_PAGE().getSUB_PARAMS();

        // The static colour is usually the value FeaturesListActivity copied from the client, or
        // the default otherwise; the web view is painted too so its area matches the layout.
        if (MCSApplication.backgroundColour != null && !MCSApplication.backgroundColour.isEmpty()) {
            findViewById(R.id.loginOptionsLayout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            webView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

        optionsList.setOnItemClickListener(this);
        String data = params.getWELCOME_PAGE().getVALUE();
        // When the client enables custom tab backgrounds, the raw HTML is wrapped in a full
        // document with the shared head style, so the app's bundled font applies inside the web
        // view.
        if (MCSApplication.customTabsBackground) {
            data = "<html>" + MCSApplication.headStyle +"<body>" + params.getWELCOME_PAGE().getVALUE() + "</body></html>";
        }
        // A null base URL with explicit MIME type and encoding renders the string as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        SubParamAdapter adapter = new SubParamAdapter(context, subParams, false);
        optionsList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The client is read again on each click, so any changes to the stored client since
        // onCreate are picked up.
        client = AppUtils.getClient(context);
        // Position i indexes subParams directly, which assumes the adapter shows that same list in
        // the same order.
        SUB_PARAM optionObject = subParams.get(i);
        Logger.logWarning(getClass(), "==optionObject===" + optionObject.getSP_CODE());

        if (optionObject.getSP_CODE() != null) {

            if (optionObject.getSP_CODE().equals("LOGIN")) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("LOGIN_INFO", optionObject);
                startActivity(intent);
            } else if (optionObject.getSP_CODE().equals("REGISTER")) {
                Intent intent = new Intent(context, CitizenRegistrationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (optionObject.getSP_CODE().equals("GUEST")) {
                //first time Guest login
                if (client.getDEF_COUNCIL_ID() != null && client.getDEF_COUNTRY_CODE() != null && client.getDEF_REGION_ID() != null) {
                    loginAsGuest(client);
                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("pref_user_role_id", "11");
                    // commit writes synchronously, so the role is stored before the registration
                    // screen starts.
                    editor.commit();

                    Intent intent = new Intent(context, AnonymousRegistrationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        } else {
            Logger.logWarning(getClass(), "==No Valid SP Value===");
        }

    }

    /**
     * Stores the client's default guest identity and location, marks the user as a guest, and
     * restarts at MainActivity as the root of a new task.
     */
    private void loginAsGuest(CLIENT client) {
        Logger.logError(getClass(), "Default Guest User Id--->" + client.getDEF_GUEST_USER_ID());
        SharedPreferences.Editor editor = preferences.edit();

        // Integer.parseInt throws NumberFormatException if the default guest user id is null or
        // not numeric, before any preference is written.
        PrefStore.setGuestUserId(this, Integer.parseInt(client.getDEF_GUEST_USER_ID()));
        editor.putString("guest_user_council", client.getDEF_COUNCIL_ID());
        editor.putString("guest_user_region", client.getDEF_REGION_ID());
        editor.putString("guest_user_country", client.getDEF_COUNTRY_CODE());
        editor.putString("pref_user_role_id", "11");
        editor.putString("User_Role", "GUEST");
        editor.commit();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
        // pressing back from MainActivity cannot return to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
}
