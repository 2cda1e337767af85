/*
 * Builds the mobile-worker home screen: a slide-out ResideMenu whose entries come from the stored
 * MWParams header list, coloured from the Tab passed in the "TAB" intent extra, with the user's
 * name, email and a rounded photo from PrefStore in its header. onCreate fills titleIndexMap with
 * each entry's title and index; onClick uses that map to pick the sub-param that openFragment
 * hands to a new MobileWorkerHomeFragment in content_view. onCreate also registers a repeating
 * auto-sync broadcast once, and every touch event is routed through resideMenu, so onCreate must
 * finish before any click or touch arrives.
 */
package council.belfast.app.mobileWorker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AlarmReceiver;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;

import java.util.HashMap;

public class MWHomeFragmentActivity extends FragmentActivity implements View.OnClickListener, MonitorMapFragment.FragmentInteractionListener {


    /**
     * Static, so each onCreate of this activity overwrites it and it always holds the menu of the
     * most recently created instance.
     */
    public static com.special.ResideMenu.ResideMenu resideMenu;
    private com.special.ResideMenu.ResideMenu.OnMenuListener menuListener = new HomeEmptyCallbacks(MWHomeFragmentActivity.this);
    /**
     * Menu title to position in SUB_PARAMS; with duplicate titles the later index wins, so both
     * items open the later sub-param.
     */
    private HashMap<String, Integer> titleIndexMap = new HashMap<>();
    private SharedPreferences prefs;
    private MWParams params;
    private Tab tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reside_menu);
        // The extra is needed: tab is dereferenced for its colours right below and in the menu
        // loop.
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        resideMenu = new com.special.ResideMenu.ResideMenu(this);
        resideMenu.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        resideMenu.attachToActivity(this);
        resideMenu.setUse3D(true);
        resideMenu.setScaleValue(0.8f);
        TextView name = (TextView) resideMenu.findViewById(R.id.user_name);
        TextView email = (TextView) resideMenu.findViewById(R.id.user_email);
        ImageView profilePic = (ImageView) resideMenu.findViewById(R.id.user_img);
        email.setText(PrefStore.getUserEmail(this));
        name.setText(PrefStore.getUserFirstName(this) + " " + PrefStore.getUserLastName(this));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The photo is sized to one twentieth of the screen height, e.g. 1920 px tall gives a 96 x
        // 96 px image.
        int height = metrics.heightPixels;

        /*user image*/
        if (!PrefStore.getUserPhoto(this).isEmpty()) {
            // Corner radius is half of avatarSize and the inset is 4 px; the image is fitted with
            // centerInside before resizing, so nothing is cropped.
            com.squareup.picasso.Picasso.with(this).load(PrefStore.getUserPhoto(this)).placeholder(getResources().getDrawable(R.drawable.loading)).transform(new RoundedTransform(MCSApplication.avatarSize / 2, 4)).centerInside().resize(height / 20,
                    height / 20).into(profilePic);
        }

        // params is also read later by openFragment, so it must be loaded before the first
        // fragment is opened.
        params = (MWParams) ObjectStore.load(MWParams.class.getSimpleName(), MWHomeFragmentActivity.this, null);

        for (int i = 0; i < params.getMW_HEADER_LIST().getSUB_PARAMS().size(); i++) {

            // Each sub-param becomes one menu item with the same icon, titled by its SP_TITLE.
            com.special.ResideMenu.ResideMenuItem itemInbox = new com.special.ResideMenu.ResideMenuItem(this, R.drawable.map_info, params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE());
            itemInbox.setOnClickListener(this);
            TextView tv_title = (TextView) itemInbox.findViewById(R.id.tv_title);
            tv_title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            titleIndexMap.put(params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE(), i);
            resideMenu.addMenuItem(itemInbox, 0);
        }

        resideMenu.setSwipeDirectionDisable(1);

        resideMenu.setMenuListener(menuListener);
        scheduleAutoSync();
        // create fragment
        if (savedInstanceState == null)
            openFragment(0);
    }

    /**
     * Registers a repeating broadcast to AlarmReceiver with action "action_mw_auto_sync" only when
     * auto-sync is enabled and no matching broadcast exists yet. FLAG_NO_CREATE returns null
     * instead of creating the PendingIntent, so the lookup tells whether an earlier call already
     * set the alarm; this keeps the alarm from being reset on every onCreate.
     */
    private void scheduleAutoSync() {

        AlarmManager manager = (AlarmManager) MCSApplication.appContext.getSystemService(Context.ALARM_SERVICE);

        int alarmType = AlarmManager.RTC_WAKEUP;
        long freq = AppUtils.getAutoSyncInterval(MCSApplication.appContext);
        int isAutoSyncEnabled = AppUtils.getAutoSyncEnabled(MCSApplication.appContext);
        Logger.logError(getClass(), "is_auto_sync_enabled:" + isAutoSyncEnabled);
        Logger.logError(getClass(), "auto_sync_frequency:" + freq);
        if (isAutoSyncEnabled == 1) {
            Intent update = new Intent(MCSApplication.appContext, AlarmReceiver.class);
            update.setAction("action_mw_auto_sync");
            boolean isAlarmSetup = (PendingIntent.getBroadcast(MCSApplication.appContext, 0, update, PendingIntent.FLAG_NO_CREATE) != null);
            if (!isAlarmSetup) {
                Intent updateIntent = new Intent(MCSApplication.appContext, AlarmReceiver.class);
                updateIntent.setAction("action_mw_auto_sync");
                PendingIntent p = PendingIntent.getBroadcast(MCSApplication.appContext, 0, updateIntent, 0);
                // The interval is in minutes, converted to milliseconds: 15 gives 15 * 60 * 1000 =
                // 900000 ms. The first run fires now, and RTC_WAKEUP wakes the device.
                manager.setRepeating(alarmType, System.currentTimeMillis(), freq * 60 * 1000, p);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Clicks on other views skip this and only close the menu.
        if (view instanceof com.special.ResideMenu.ResideMenuItem) {
            com.special.ResideMenu.ResideMenuItem itemInbox = (com.special.ResideMenu.ResideMenuItem) view;
            // The title must have been stored in onCreate; a missing key unboxes null and throws.
            int index = titleIndexMap.get(itemInbox.getTitle());
            openFragment(index);
        }

        resideMenu.closeMenu();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The menu gets every touch first and decides what reaches the activity's views.
        return resideMenu.dispatchTouchEvent(ev);
    }


    /**
     * index points into the same SUB_PARAMS list that the menu was built from. The chosen
     * sub-param goes in as "param1" with the tab as "TAB". The ignored-view list is cleared first
     * so views that were registered for the previous fragment are dropped.
     */
    private void openFragment(int index) {
        resideMenu.clearIgnoredViewList();
        MobileWorkerHomeFragment mobileWorkerHomeFragment = new MobileWorkerHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param1", params.getMW_HEADER_LIST().getSUB_PARAMS().get(index));
        bundle.putSerializable("TAB", tab);
        mobileWorkerHomeFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_view, mobileWorkerHomeFragment);
        transaction.commit();
    }

    /**
     * Picasso transformation that draws the source through a clamped BitmapShader as a rounded
     * rectangle inset by margin on a transparent bitmap of the same size, e.g. 96 x 96 with margin
     * 4 fills the rectangle from 4 to 92. Picasso expects the input to be recycled when a new
     * bitmap is returned, hence the recycle call. The key is the same for every radius and margin,
     * so Picasso's cache treats all instances as one transformation.
     */
    public class RoundedTransform implements com.squareup.picasso.Transformation {
        // corner radius and inset of the rounded rectangle, in pixels
        private final int radius;
        private final int margin;

        public RoundedTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }
}
