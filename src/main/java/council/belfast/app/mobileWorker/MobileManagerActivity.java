/*
 * Builds the mobile-manager screen: a ResideMenu from the optional MM_HEADER_LIST in the stored
 * MWParams, with a styled user header, opened on start and showing the first section. onClick maps
 * a title through titleIndexMap to a sub-param and passes its SP_CODE and SP_TITLE to openSection.
 * openSection picks the content by code: "FILTER" finds the MW_FILTER_DATA category in the
 * mobile-worker form, saves its ids to default preferences and shows a FormFragment. "MONITOR" and
 * "LONE_WORKERS" show a MonitorMapFragment. When MM_HEADER_LIST is null the menu has no items and
 * no section is opened.
 */
package council.belfast.app.mobileWorker;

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
import android.widget.ImageView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.fragments.FormFragment;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;

import java.util.HashMap;

public class MobileManagerActivity extends FragmentActivity implements View.OnClickListener, MonitorMapFragment.FragmentInteractionListener {


    /**
     * This static field is separate from MWHomeFragmentActivity's; each onCreate here replaces it.
     */
    public static com.special.ResideMenu.ResideMenu resideMenu;
    private com.special.ResideMenu.ResideMenu.OnMenuListener menuListener = new ManagerEmptyCallbacks(MobileManagerActivity.this);
    /**
     * Title to index in MM_HEADER_LIST's SUB_PARAMS; a repeated title keeps the last index.
     */
    private HashMap<String, Integer> titleIndexMap = new HashMap<>();
    private SharedPreferences prefs;
    private MWParams params;
    private Tab tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reside_menu);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Loaded before the menu is built because the item loop and the first openSection both
        // read it.
        params = (MWParams) ObjectStore.load(MWParams.class.getSimpleName(), MobileManagerActivity.this, null);

        resideMenu = new com.special.ResideMenu.ResideMenu(this);
        resideMenu.attachToActivity(this);
        resideMenu.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        resideMenu.setUse3D(true);
        resideMenu.setScaleValue(0.8f);

        // Without a manager header list no items are added, and the guarded openSection call below
        // is skipped too.
        if (params.getMM_HEADER_LIST() != null) {
            for (int i = 0; i < params.getMM_HEADER_LIST().getSUB_PARAMS().size(); i++) {

                com.special.ResideMenu.ResideMenuItem itemInbox = new com.special.ResideMenu.ResideMenuItem(this, R.drawable.map_info, params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE());
                itemInbox.setOnClickListener(this);
                TextView tv_title = (TextView) itemInbox.findViewById(R.id.tv_title);
                tv_title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                titleIndexMap.put(params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE(), i);
                resideMenu.addMenuItem(itemInbox, 0);
            }
        }
        resideMenu.setSwipeDirectionDisable(1);
        resideMenu.setMenuListener(menuListener);


        TextView userName = (TextView) resideMenu.findViewById(R.id.user_name);
        TextView userEmail = (TextView) resideMenu.findViewById(R.id.user_email);
        ImageView userImage = (ImageView) resideMenu.findViewById(R.id.user_img);

        // The header text colour is applied only when the tab supplies a non-empty value;
        // otherwise the layout's own colours remain.
        if (tab != null && tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            int headerTextColor = Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR());
            userName.setTextColor(headerTextColor);
            userEmail.setTextColor(headerTextColor);

        }

        userEmail.setText(PrefStore.getUserEmail(MobileManagerActivity.this));
        userName.setText(PrefStore.getUserFirstName(MobileManagerActivity.this) + " " + PrefStore.getUserLastName(MobileManagerActivity.this));


        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The photo is one twentieth of the screen height square, e.g. 96 px on a 1920 px tall
        // screen.
        int height = metrics.heightPixels;


        /*user image*/
        if (!PrefStore.getUserPhoto(MobileManagerActivity.this).isEmpty()) {
            // centerCrop fills the whole square and trims overflow, then the corners are rounded
            // with radius avatarSize / 2 and a 4 px inset.
            com.squareup.picasso.Picasso.with(MobileManagerActivity.this).load(PrefStore.getUserPhoto(MobileManagerActivity.this)).placeholder(getResources().getDrawable(R.drawable.loading)).transform(new RoundedTransform(MCSApplication.avatarSize / 2, 4)).centerCrop().resize(height / 20,
                    height / 20).into(userImage);
        }

        resideMenu.setMenuListener(menuListener);
        // The menu starts open, so the user sees the section list before anything else.
        resideMenu.openMenu(0);
        // create fragment
        if (savedInstanceState == null && params.getMM_HEADER_LIST() != null) {
            openSection(params.getMM_HEADER_LIST().getSUB_PARAMS().get(0).getSP_CODE(), params.getMM_HEADER_LIST().getSUB_PARAMS().get(0).getSP_TITLE());
        }
    }

    @Override
    public void onClick(View view) {


        if (view instanceof com.special.ResideMenu.ResideMenuItem) {
            com.special.ResideMenu.ResideMenuItem itemInbox = (com.special.ResideMenu.ResideMenuItem) view;
            // A title missing from the map unboxes null and throws, so only items added in
            // onCreate should reach here.
            int index = titleIndexMap.get(itemInbox.getTitle());
            openSection(params.getMM_HEADER_LIST().getSUB_PARAMS().get(index).getSP_CODE(), params.getMM_HEADER_LIST().getSUB_PARAMS().get(index).getSP_TITLE());
        }

        resideMenu.closeMenu();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Codes are matched ignoring case, e.g. "monitor" matches "MONITOR". s is the section title
     * and only reaches MonitorMapFragment. A code that matches no branch leaves the current
     * content in place.
     */
    private void openSection(String sp_code, String s) {
        resideMenu.clearIgnoredViewList();

        if (sp_code.equalsIgnoreCase("FILTER")) {
            // The form id doubles as the ObjectStore key suffix, e.g. id "12" loads the component
            // stored under "_12".
            String id = AppUtils.getClient(MobileManagerActivity.this).getForms().getMOBILE_WORKER_FORMS();
            ROOT_COMPONENT component = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), MobileManagerActivity.this, "_" + id);
            Logger.logError(getClass(), component.getFORMS().getCATEGORIES().size() + "");
            CATEGORY category = null;
            // Linear scan that stops at the first category whose code equals MW_FILTER_DATA
            // ignoring case.
            for (int i = 0; i < component.getFORMS().getCATEGORIES().size(); i++) {
                Logger.logError(getClass(), component.getFORMS().getCATEGORIES().get(i).getC_CODE() + "");
                if (component.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_FILTER_DATA")) {
                    category = component.getFORMS().getCATEGORIES().get(i);
                    break;
                }
            }

            // Without that category the content is left unchanged; onClick still closes the menu
            // afterwards.
            if (category == null) {
                return;
            } else {
                // commit writes the category id, category name and form id synchronously, so they
                // are saved before the FormFragment transaction is committed.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("category_id", category.getC_ID());
                editor.putString("category_name", category.getC_NAME());
                editor.putString("form_id", id);
                editor.commit();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FormFragment formFragment = new FormFragment();
                formFragment.setFormName("MW_FILTER_DATA");
                formFragment.setTab(tab);
                transaction.replace(R.id.content_view, formFragment);
                transaction.commit();
            }
        } else if (sp_code.equalsIgnoreCase("MONITOR")) {

            // Both monitoring branches are identical apart from the code passed on, which lets
            // MonitorMapFragment tell the two modes apart.
            resideMenu.setSwipeDirectionDisable(0);
            resideMenu.setSwipeDirectionDisable(1);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_view, MonitorMapFragment.newInstance(sp_code, tab, s));
            transaction.commit();
        } else if (sp_code.equalsIgnoreCase("LONE_WORKERS")) {
            resideMenu.setSwipeDirectionDisable(0);
            resideMenu.setSwipeDirectionDisable(1);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_view, MonitorMapFragment.newInstance(sp_code, tab, s));
            transaction.commit();
        }
    }


    /**
     * Draws the source through a clamped BitmapShader as a rounded rectangle inset by margin on a
     * new transparent ARGB_8888 bitmap of the same size, then recycles the source because Picasso
     * expects that when a new bitmap is returned. The fixed key means Picasso's cache does not
     * tell different radius or margin values apart.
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
