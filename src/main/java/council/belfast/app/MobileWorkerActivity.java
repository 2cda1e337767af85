/*
 * Shows a mobile-worker screen with a list fragment in the centre and a menu drawer on each side.
 * onCreate loads the stored MWParams before it attaches a MenuAdapter to each drawer, because the
 * adapters read params as soon as they are attached. The left drawer lists the MW_INCIDENT_SIDEBAR
 * sub-params and the right drawer lists the MW_INCIDENT_SORT sub-params. A tap on a drawer row is
 * passed to contentListener, the fragment tagged "MW_LIST", with "LEFT_MENU" or "RIGHT_MENU". The
 * two top-bar buttons toggle the drawers, closing the opposite drawer first so that at most one is
 * open.
 */
package council.belfast.app;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.fragments.MobileWorkerListFragment;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM_;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

public class MobileWorkerActivity extends FragmentActivity implements
    android.view.View.OnClickListener
{
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private ListView rightDrawer;
    private ListView leftDrawer;

    private CharSequence title;
    private CharSequence defaultTitle;
    /**
     * Receives every drawer tap; it is set when the fragment is created, or looked up by tag after
     * the activity is recreated.
     */
    private MenuItemSelectedListener contentListener;
    public ImageButton rightMenuButton;
    public ImageButton leftMenuButton;

    /**
     * Shared by both adapters and overwritten on every getView call, so it only describes the row
     * currently being bound.
     */
    private MenuAdapter.ViewHolder viewHolder;
    private Button reportsButton;
    private Button tasksButton;
    /**
     * Row count shared by loadSidebarParams and both adapters; each getCount call overwrites it,
     * so it holds the count of whichever list was asked last.
     */
    private int sidebarCount;

    private MWParams params;

    /**
     * Stays null when the client params have no APPLY_BRAND_COLOUR entry; getView passes it to
     * AppUtils.isFlagEnabled to decide whether row icons are tinted.
     */
    private String brandColour;
    private CLIENT_PARAMS clientParams;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.navigation_drawer_layout);
        title = defaultTitle = getTitle();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        RelativeLayout topHeaderLayout = (RelativeLayout) findViewById(R.id.topbar_headerLayout);


        ViewUtils.applyStyle(topHeaderLayout);

        rightMenuButton = (ImageButton) findViewById(R.id.rightMenu);
        leftMenuButton = (ImageButton) findViewById(R.id.leftMenu);
        rightMenuButton.setOnClickListener(this);
        leftMenuButton.setOnClickListener(this);

        rightDrawer = (ListView) findViewById(R.id.right_drawer);
        leftDrawer = (ListView) findViewById(R.id.left_drawer);

        rightDrawer.setBackgroundColor(Color.TRANSPARENT);
        leftDrawer.setBackgroundColor(Color.TRANSPARENT);

        clientParams = AppUtils.getClientParams ( this );
        if ( clientParams.getAPPLY_BRAND_COLOUR () != null )
        {
            brandColour = clientParams.getAPPLY_BRAND_COLOUR ().getVALUE ();
        }

        // Must run before the adapters are attached below, since getCount and getView read params.
        loadSidebarParams ();

        reportsButton = (Button) findViewById(R.id.seg_reports);
        tasksButton = (Button) findViewById(R.id.seg_tasks);

        reportsButton.setOnClickListener(this);
        tasksButton.setOnClickListener(this);
        // A background resource of 0 removes the buttons' default backgrounds.
        reportsButton.setBackgroundResource(0);
        tasksButton.setBackgroundResource(0);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        leftDrawer.setAdapter(new MenuAdapter("LEFT_MENU"));
        rightDrawer.setAdapter(new MenuAdapter("RIGHT_MENU"));

        leftDrawer.setOnItemClickListener(new LeftMenuClickListener());
        rightDrawer.setOnItemClickListener(new RightMenuClickListener());

        // On first creation the fragment is added here; after recreation the fragment manager
        // restores it, so it is only looked up by its tag to rewire the listener.
        if (savedInstanceState == null)
            showContentFragment();
        else
            contentListener = (MenuItemSelectedListener) getSupportFragmentManager()
                .findFragmentByTag("MW_LIST");
    }

    private void loadSidebarParams()
    {
        // The stored MWParams is keyed by its simple class name, and the code below reads it
        // without a null check, so an entry must already exist.
        params = (MWParams) ObjectStore.load(MWParams.class.getSimpleName (), this, null);

        // When the sidebar or its sub-params are absent, sidebarCount keeps its default of 0.
        if ( params.getMW_INCIDENT_SIDEBAR () != null &&  params.getMW_INCIDENT_SIDEBAR ().getSUB_PARAMS () != null )
        {
            sidebarCount = params.getMW_INCIDENT_SIDEBAR ().getSUB_PARAMS ().size ();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every item is reported as handled, whether or not the toggle consumed it.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item))
            return true;
        return true;
    }


    private void showContentFragment()
    {
        MobileWorkerListFragment mobileWorkerListFragment = new MobileWorkerListFragment();
        // contentListener is assigned before the commit, so drawer taps always reach this fragment
        // instance.
        contentListener = mobileWorkerListFragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The "MW_LIST" tag must match the tag that onCreate uses to find the restored fragment.
        fragmentTransaction.replace(R.id.content_frame,
            mobileWorkerListFragment, "MW_LIST").commit();
    }

    @Override
    protected void onRestart()
    {
        super.onResume();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Drawers are unlocked on every resume, so they can be opened by swiping as well as with
        // the buttons.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * position indexes the tapped drawer's list: MW_INCIDENT_SIDEBAR sub-params for "LEFT_MENU"
     * and MW_INCIDENT_SORT sub-params for "RIGHT_MENU".
     */
    public interface MenuItemSelectedListener
    {
        void onItemSelected(View view, int position, String menuType);
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Only records the title; super is not called, so nothing on screen changes.
        this.title = title;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v)
    {
        // The other drawer is closed first. For example, with the left drawer open, tapping
        // rightMenu closes the left drawer, finds the right one closed and opens it.
        switch (v.getId())
        {
            case R.id.rightMenu:
                this.drawerLayout.closeDrawer(Gravity.LEFT);
                if (this.drawerLayout.isDrawerOpen(Gravity.RIGHT))
                {
                    this.drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                else
                    this.drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.leftMenu:
                this.drawerLayout.closeDrawer(Gravity.RIGHT);
                if (this.drawerLayout.isDrawerOpen(Gravity.LEFT))
                    this.drawerLayout.closeDrawer(Gravity.LEFT);
                else
                    this.drawerLayout.openDrawer(Gravity.LEFT);
                break;
        }
    }

    /**
     * One instance per drawer; menuType picks the source list and the sub-param type, SUB_PARAM
     * for the left and SUB_PARAM_ for the right.
     */
    class MenuAdapter extends BaseAdapter
    {

        LayoutInflater inflater;
        String menuType;

        Object currentItem;

        ImageLoader placeholder;

        public MenuAdapter(String menuType)
        {
            this.menuType = menuType;
            inflater = LayoutInflater.from(MobileWorkerActivity.this);

            placeholder = new ImageLoader(MobileWorkerActivity.this, R.drawable.ic_launcher);
        }

        @Override
        public int getCount()
        {
            // With 3 sidebar and 2 sort sub-params, the left adapter returns 3 and the right
            // returns 2. If the sidebar or its sub-params are missing, neither branch runs and the
            // last stored count is returned.
            if ( params.getMW_INCIDENT_SIDEBAR () != null &&  params.getMW_INCIDENT_SIDEBAR ().getSUB_PARAMS () != null  )
            {
                if ( menuType.equalsIgnoreCase ( "LEFT_MENU" ) )
                {
                    sidebarCount = params.getMW_INCIDENT_SIDEBAR ().getSUB_PARAMS ().size ();
                }
                else
                {
                    sidebarCount = params.getMW_INCIDENT_SORT ().getSUB_PARAMS ().size ();
                }
            }

            return sidebarCount;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated only when nothing is recycled; its holder is kept in the
            // view's tag so recycled rows skip the findViewById lookups.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.list_item, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.textView1);
                viewHolder.valueView = (TextView) convertView.findViewById(R.id.textView2);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iamgeview);
                viewHolder.checkMarkView = (ImageView) convertView.findViewById(R.id.check_mark);
                viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);

                convertView.setTag(viewHolder);
            }
            else
                viewHolder = ((ViewHolder) convertView.getTag());

            // Style is reapplied on every bind because a recycled row may come from either drawer.
            ViewUtils.applyStyle ( viewHolder.parentLayout );

            if ( menuType.equalsIgnoreCase ( "LEFT_MENU" ) )
            {
                currentItem = params.getMW_INCIDENT_SIDEBAR ().getSUB_PARAMS ().get ( position );

                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.valueView.setVisibility(View.VISIBLE);

                viewHolder.titleView.setText( ( (SUB_PARAM) currentItem).getSP_TITLE () );
                viewHolder.valueView.setText( ( (SUB_PARAM) currentItem).getSP_VALUE () );

                // MCSApplication.themeColour must be a string that Color.parseColor accepts, such
                // as "#RRGGBB", or parseColor throws IllegalArgumentException.
                viewHolder.titleView.setTextColor(Color.parseColor(MCSApplication.themeColour));

                // The else branch clears the filter explicitly because a recycled row can still
                // carry the tint from an earlier bind.
                if(AppUtils.isFlagEnabled(brandColour, null))
                {
                    viewHolder.imageView.setColorFilter ( Color.parseColor ( MCSApplication.themeColour ),
                        PorterDuff.Mode.SRC_ATOP );
                }
                else
                {
                    viewHolder.imageView.setColorFilter(null);
                }


                // Picasso loads the image asynchronously into the row. It shows the loading
                // drawable meanwhile and the launcher icon on failure, and scales the image to fit
                // inside the configured list-item size.
                com.squareup.picasso.Picasso.with(MobileWorkerActivity.this)
                    .load(((SUB_PARAM) currentItem).getSP_IMAGE_URL())
                    .placeholder(getResources().getDrawable(R.drawable.loading))
                    .error(getResources().getDrawable(R.drawable.ic_launcher))
                    .resize(getResources().getInteger(R.integer.list_item_image_height), getResources().getInteger(R.integer.list_item_image_width))
                    .centerInside()
                    .into(viewHolder.imageView);
            }
            else
            {
                // Same binding as the left branch, but the item comes from the sort list and is
                // cast to SUB_PARAM_.
                currentItem = params.getMW_INCIDENT_SORT ().getSUB_PARAMS ().get ( position );

                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.valueView.setVisibility(View.VISIBLE);

                viewHolder.titleView.setText( ( (SUB_PARAM_) currentItem).getSP_TITLE () );
                viewHolder.valueView.setText( ( (SUB_PARAM_) currentItem).getSP_VALUE () );

                viewHolder.titleView.setTextColor(Color.parseColor(MCSApplication.themeColour));

                if(AppUtils.isFlagEnabled(brandColour, null))
                {
                    viewHolder.imageView.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
                }
                else
                {
                    viewHolder.imageView.setColorFilter(null);
                }



                com.squareup.picasso.Picasso.with(MobileWorkerActivity.this)
                    .load(((SUB_PARAM_) currentItem).getSP_IMAGE_URL())
                    .placeholder(getResources().getDrawable(R.drawable.loading))
                    .error(getResources().getDrawable(R.drawable.ic_launcher))
                    .resize(getResources().getInteger(R.integer.list_item_image_height), getResources().getInteger(R.integer.list_item_image_width))
                    .centerInside()
                    .into(viewHolder.imageView);
            }

            return convertView;

        }


        class ViewHolder
        {
            TextView titleView;
            TextView valueView;
            ImageView imageView;
            ImageView checkMarkView;
            LinearLayout parentLayout;
        }
    }

    private class RightMenuClickListener implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The position is passed unchanged, so it indexes MW_INCIDENT_SORT sub-params.
            contentListener.onItemSelected(view, position, "RIGHT_MENU");
        }
    }

    private class LeftMenuClickListener implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The position is passed unchanged, so it indexes MW_INCIDENT_SIDEBAR sub-params.
            contentListener.onItemSelected(view, position, "LEFT_MENU");
        }
    }


}
