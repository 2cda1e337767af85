/*
 * Shows a configurable features list and a start button, after copying the client's colour
 * settings into MCSApplication's shared static fields. onCreate reads the client parameters once,
 * overwrites the static colours it finds, then paints the header, button and background from those
 * statics. The same statics are later read by LoginOptionsActivity, so this screen's onCreate has
 * to run before that screen for the client colours to show there. The start button leads either
 * straight to the login screen or to the login options screen, depending on whether Play Services
 * is available.
 */
package council.belfast.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PlayServicesHelper;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Item clicks are routed here, but the handler does nothing, so the list is display-only.
 */
public class FeaturesListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    Context context;
    ListView listView;
    /**
     * Holds the features sub-parameters that back the list adapter; stays null when no client
     * parameters are stored.
     */
    ArrayList<SUB_PARAM> subParams;
    private TEXT_MESSAGES textMessages;
    private TextView headingTextView;
    private Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.features_list_layout);

        context = this;

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.featurestopLayout);
        ViewUtils.applyStyle(topLayout);
        // Fixes the header height to the value computed at application start, which is 8% of the
        // screen height.
        LinearLayout.LayoutParams mTopParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
        topLayout.setLayoutParams(mTopParams);

        textMessages = AppUtils.getTextMessages(context);

        listView = (ListView) findViewById(R.id.mylist);
        listView.setOnItemClickListener(this);
        headingTextView = (TextView) findViewById(R.id.featuresHeadingTxtVw);
        startButton = (Button) findViewById(R.id.startButtn);
        headingTextView.setText(textMessages.getFEATURES_VIEW_TITLE());
        startButton.setText(textMessages.getSTART_BUTTON());
        // Resource id 0 removes the button's default background drawable, so only its text shows
        // against the screen colour.
        startButton.setBackgroundResource(0);

        CLIENT_PARAMS clientparams = AppUtils.getClientParams(context);
        if (clientparams != null) {
            // Each colour is copied only when it is present and not an empty string; otherwise the
            // default held in MCSApplication stays in place.
            if (clientparams.getBACKGROUND_COLOUR() != null && clientparams.getBACKGROUND_COLOUR().getVALUE() != null && !clientparams.getBACKGROUND_COLOUR().getVALUE().equals("")) {
                Logger.logError(getClass(), "=====Test background color-========" + clientparams.getBACKGROUND_COLOUR().getVALUE());
                Logger.logError(getClass(), "clientparams background color---------------->" + clientparams.getBACKGROUND_COLOUR().getVALUE());
                // Writes shared static state, so every screen that reads
                // MCSApplication.backgroundColour after this point uses the client value.
                MCSApplication.backgroundColour = clientparams.getBACKGROUND_COLOUR().getVALUE();
            }

            if (clientparams.getFONT_COLOUR() != null && clientparams.getFONT_COLOUR().getVALUE() != null && !clientparams.getFONT_COLOUR().getVALUE().equals("")) {
                Logger.logError(getClass(), "clientparams font color---------------->" + clientparams.getFONT_COLOUR().getVALUE());
                MCSApplication.fontColour = clientparams.getFONT_COLOUR().getVALUE();
            }
            if (clientparams.getTITLE_FONT_COLOR() != null && clientparams.getTITLE_FONT_COLOR().getVALUE() != null) {
                MCSApplication.titleFontColour = clientparams.getTITLE_FONT_COLOR().getVALUE();
            }

            if (clientparams.getIOS_APP_THEME() != null && clientparams.getIOS_APP_THEME().getVALUE() != null && !clientparams.getIOS_APP_THEME().getVALUE().equals("")) {
                MCSApplication.themeColour = clientparams.getIOS_APP_THEME().getVALUE();
            }

            if (clientparams.getTAB_SELECT_BACKGROUND() != null && clientparams.getTAB_SELECT_BACKGROUND().getVALUE() != null && !clientparams.getTAB_SELECT_BACKGROUND().getVALUE().equals("")) {
                Logger.logError(getClass(), "clientparams tab background color---------------->" + clientparams.getTAB_SELECT_BACKGROUND().getVALUE());
                MCSApplication.tabSelectBackgroundColour = clientparams.getTAB_SELECT_BACKGROUND().getVALUE();
            }

            if (clientparams.getTAB_SELECT_FONT() != null && clientparams.getTAB_SELECT_FONT().getVALUE() != null && !clientparams.getTAB_SELECT_FONT().getVALUE().equals("")) {
                Logger.logError(getClass(), "clientparams font color---------------->" + clientparams.getTAB_SELECT_FONT().getVALUE());
                MCSApplication.tabSelectFontColour = clientparams.getTAB_SELECT_FONT().getVALUE();
            }

        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored colour values must be in a format it accepts, such as "#RRGGBB".
        topLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        startButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
        headingTextView.setTextColor(Color.parseColor(MCSApplication.fontColour));
        // Both the header and the whole parent layout take the background colour, so the screen
        // shows one solid colour.
        findViewById(R.id.featuresListParent).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

        // When there are no client parameters the list gets no adapter and stays empty, although
        // the colours above are still applied from the defaults.
        if (clientparams != null) {
            // Only clientparams itself is null-checked; the features list it returns is used
            // directly.
            subParams = (ArrayList<SUB_PARAM>) clientparams.getFEATURES_LIST().getSUB_PARAMS();
            SubParamAdapter adapter = new SubParamAdapter(context, subParams, true);
            listView.setAdapter(adapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    public void onStartButtonClick(View view) {
        // When Play Services is not available the options screen is skipped and the user goes
        // straight to login, with the welcome page's LOGIN entry as its settings.
        if (!PlayServicesHelper.isAvailable(this)) {
            ArrayList<SUB_PARAM> welcomeSubParams = (ArrayList<SUB_PARAM>) AppUtils.getClientParams(context).getWELCOME_PAGE().getSUB_PARAMS();
            SUB_PARAM loginSubParam = null;
            // search for the Login option
            for (int i = 0; i < welcomeSubParams.size(); i++) {
                if (welcomeSubParams.get(i).getSP_CODE().equals("LOGIN")) {
                    loginSubParam = welcomeSubParams.get(i);
                    break;
                }
            }
            Intent intent = new Intent(context, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // SUB_PARAM is passed as an intent extra, so it has to be a Serializable or Parcelable
            // type for putExtra to accept it.
            intent.putExtra("LOGIN_INFO", loginSubParam);
            startActivity(intent);

        } else {
            Intent intent = new Intent(context, LoginOptionsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Only this branch finishes the activity, so pressing back from the options screen
            // cannot return here, while pressing back from the direct login screen can.
            finish();
        }
    }
}
