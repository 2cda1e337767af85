/*
 * Starts up once per process and holds app-wide state in public static fields that the screens
 * read and write. onCreate registers crash reporting, stores the application context, loads the
 * bundled font, and sends a broadcast that starts location fetching. It also reads the custom tab
 * background flag, builds the HTML head style used by web views, and sizes the header and avatar
 * from the screen height. The colour fields begin with built-in defaults, which
 * FeaturesListActivity overwrites with client values.
 */
package council.belfast.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;

import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AlarmReceiver;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

/**
 * Extends MultiDexApplication so that multidex support is set up before any other code in the app
 * runs.
 */
public class MCSApplication extends MultiDexApplication {
    public static Context appContext;
    public static Application application;

    public static Typeface typeface;
    /**
     * Set in onCreate to 8% of the display height in pixels and used as the fixed height of page
     * headers.
     */
    public static int pageHeaderHeight;
    /** Side of the user's picture in the worker screens' headers: 5% of the screen height. */
    public static int avatarSize;

    public static TEXT_MESSAGES textMessages;
    public static CLIENT currentClient;
    public static CLIENT_PARAMS clientParams;
    public static LookupValues lookupValues;
    public static Tabs tabs;
    public static USER_COUNTRIES userCountries;
    public static String lastLatitude;
    public static String lastLongitude;
    /**
     * Colours are kept as strings in a format Color.parseColor accepts, and these defaults apply
     * until client parameters replace them.
     */
    public static String backgroundColour = "#69B5EA";
    public static String themeColour = "#85B5DE";
    public static String fontColour = "#000000";
    public static String tabSelectBackgroundColour = "#85B5DE";
    public static String tabSelectFontColour = "#000000";
    public static String titleFontColour = "#85B5DE";
    public static String primaryServerHost = "";
    public static int listPageSize = 100;
    public static int gridPageSize = 100;
    public static int selectedTabIndex = 0;
    public static boolean analyticsEnabled = true;
    /**
     * Stays empty until onCreate fills it; web views wrap their content with it only when
     * customTabsBackground is true.
     */
    public static String headStyle = "";
    public static boolean customTabsBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();

        /**
         * HockeyApp initialisation
         */
        initHockeyApp();

        appContext = getApplicationContext();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/lte50331.ttf");

        // Broadcast that triggers location fetching
        Intent intentAlarm = new Intent();
        intentAlarm.setAction("action_location_fetching_frequency");
        intentAlarm.addCategory(Intent.CATEGORY_DEFAULT);
        AlarmReceiver alarm = new AlarmReceiver();
        sendBroadcast(intentAlarm);
        CLIENT_PARAMS clientParams = AppUtils.getClientParams(getApplicationContext());

        if(clientParams !=null) {
            // Custom tab backgrounds are turned on only when the stored value is exactly "1"; any
            // other value, or missing parameters, leaves the flag false.
            if (clientParams.getCUSTOM_TABS_BG() != null && (clientParams.getCUSTOM_TABS_BG().getVALUE() != null) && (clientParams.getCUSTOM_TABS_BG().getVALUE().equals("1"))) {
                MCSApplication.customTabsBackground = true;
            }
        }
        // Builds a head element whose @font-face points at the same font file in the app's assets
        // that was loaded above.
        MCSApplication.headStyle = "<head>" +
                "<style>" +
                "\t@font-face " +
                "\t{ " +
                "\tfont-family: 'Frutiger LT 55 Roman'; src: url('file:///android_asset/fonts/lte50331.ttf');" +
                "\t} body {font-family: 'lte50331';}</style></head>";

        // The cast truncates the result; for example, a 1920-pixel screen gives 1920 × 0.08 =
        // 153.6, so the header is 153 pixels high.
        pageHeaderHeight = (int) (getResources().getDisplayMetrics().heightPixels * .08);
        // Integer division rounds down; a 1920-pixel screen gives an avatar side of 96 pixels.
        avatarSize = getResources().getDisplayMetrics().heightPixels / 20;

        boolean isTablet = AppUtils.isTablet(getApplicationContext());
        Logger.logError(getClass(), "is Tablet===========================>" + isTablet);
        Logger.logError(getClass(), "PAGE HEADER HEIGHT=================" + MCSApplication.pageHeaderHeight);
        // The static application reference is only set at the end of onCreate, so code that runs
        // earlier in this method would still see it as null.
        application = this;
    }

    private void initHockeyApp() {
        // Registers crash reporting with the id from AppConfig and an AppCrashListener bound to
        // this application.
        net.hockeyapp.android.CrashManager.register(this, AppConfig.HOCKEYAPP_ID, new AppCrashListener(this));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
