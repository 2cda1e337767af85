/*
 * Shows one nearby place's details under a header styled from its tab. onCreate reads the Tab, the
 * COUNCIL_INFO_DET and the user's latitude and longitude strings from the intent extras, then
 * populateViews sizes and colours the header, loads the tab icon, sets the labels from
 * MCSApplication.textMessages and fills in each value that is not null. The directions button, and
 * the email text when an email exists, get click listeners that receive this activity.
 */
package council.belfast.app.safetyapp;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.COUNCIL_INFO_DET;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

public class NearByCategoryDetails extends FragmentActivity {

    /**
     * Package-private, like the two coordinate strings, so code in this package can read these
     * fields.
     */
    COUNCIL_INFO_DET categoryInfo;
    private Tab tab;
    /**
     * The coordinates arrive as strings rather than numbers, and are null when the intent lacks
     * them.
     */
    String currentLatitude;
    String currentLongitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_cat_details_layout);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.parent_layout);
        ViewUtils.applyStyle(mainLayout);
        // getSerializableExtra returns null for a missing key, so tab may be null, and the header
        // then uses the app defaults. CATEGORY_OBJECT must be supplied, because populateViews
        // reads categoryInfo directly.
        if (getIntent() != null) {
            tab = (Tab) getIntent().getSerializableExtra("TAB_OBJECT");
            categoryInfo = (COUNCIL_INFO_DET) getIntent().getSerializableExtra("CATEGORY_OBJECT");
            currentLatitude = getIntent().getStringExtra("CURRENT_LOCATION_LATTITUDE");
            currentLongitude = getIntent().getStringExtra("CURRENT_LOCATION_LONGITUDE");
            Logger.logError(getClass(), "Lat:" + currentLatitude);
            Logger.logError(getClass(), "Long:" + currentLongitude);
        }
        // Runs after the extras are read, because it depends on tab and categoryInfo.
        populateViews();
    }

    private void populateViews() {
        String iconurl = "", background_color = "", textColor = "";

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
        TextView title = (TextView) findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView) findViewById(R.id.header_icon);

        TEXT_MESSAGES labels_msgs = MCSApplication.textMessages;
        if (tab != null) {
            iconurl = tab.getICON_URL();
            background_color = tab.getTAB_BG_COLOR();
            textColor = tab.getTAB_TEXT_COLOR();
        }

        // Setting layout height and margin
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int dpHeight;
        double heightVal = .1;
        // The header is 10% of the screen height in pixels, e.g. 192 px on a 1920 px screen.
        // LinearLayout params are used here, so they must match the header's parent layout.
        dpHeight = (int) (heightVal * metrics.heightPixels);
        if (tab != null) {
            title.setText(tab.getTAB_NAME());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpHeight);
        params.setMargins(0, 0, 0, 1);
        layout.setLayoutParams(params);

        // Setting layout - background, text, font color
        if (background_color == null || background_color.isEmpty()) {
            layout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        } else {
            layout.setBackgroundColor(Color.parseColor(background_color));
        }

        if (textColor == null || textColor.isEmpty()) {
            title.setTextColor(Color.WHITE);
            headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            title.setTextColor(Color.parseColor(textColor));
            headerIcon.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_ATOP);
        }

        // Loading Icon
        if (AppUtils.isNetworkAvailable(this)
                && URLUtil.isValidUrl(iconurl)) {
            com.squareup.picasso.Picasso
                    .with(this)
                    .load(iconurl)
                    .placeholder(
                            (this.getResources()
                                    .getDrawable(R.drawable.loading)))
                    .error(this.getResources().getDrawable(R.drawable.ic_launcher))
                    .resize(dpHeight / 2, dpHeight / 2).centerInside()
                    .into(headerIcon);
        } else {
            // No network or no valid icon URL
            headerIcon.setVisibility(View.GONE);
        }

        /* TextViews: name, phone, email, address, details, further details */
        TextView nameLabel = (TextView) findViewById(R.id.category_name_label);
        TextView phoneLabel = (TextView) findViewById(R.id.category_phone_label);
        TextView emailLabel = (TextView) findViewById(R.id.category_email_label);
        TextView addressLabel = (TextView) findViewById(R.id.category_address_label);
        TextView detailsLabel = (TextView) findViewById(R.id.category_details_label);
        TextView furtherDetailsLabel = (TextView) findViewById(R.id.category_furtherdetails_label);

        /* Setting labels */
        nameLabel.setText(labels_msgs.getNEAR_BY_INFO_NAME());
        phoneLabel.setText(labels_msgs.getNEAR_BY_INFO_PHONE());
        emailLabel.setText(labels_msgs.getNEAR_BY_INFO_EMAIL());
        addressLabel.setText(labels_msgs.getNEAR_BY_INFO_ADDRESS());
        detailsLabel.setText(labels_msgs.getNEAR_BY_INFO_DETAILS());
        furtherDetailsLabel.setText(labels_msgs.getNEAR_BY_INFO_FURTHER_DETAILS());

        TextView name = (TextView) findViewById(R.id.category_name_value);
        TextView phone = (TextView) findViewById(R.id.category_phone_value);
        TextView email = (TextView) findViewById(R.id.category_email_value);
        TextView address = (TextView) findViewById(R.id.category_address_value);
        TextView details = (TextView) findViewById(R.id.category_details_value);
        TextView furtherDetails = (TextView) findViewById(R.id.category_furtherdetails_value);
        Button directions = (Button) findViewById(R.id.catgory_directions_btn);
        // The button takes the tab text colour only when one is set, and otherwise keeps its
        // layout colour; clearing the background leaves text alone.
        if (textColor != null && !textColor.isEmpty()) {
            directions.setTextColor(Color.parseColor(textColor));
        }
        directions.setBackgroundResource(0);

        /* Directions button click listener */
        directions.setOnClickListener(new DirectionsClickListener(this));

        // Each value is set only when it is non-null, so a missing field keeps whatever text the
        // layout gives that view.
        if (categoryInfo.getNAME() != null) {
            name.setText(categoryInfo.getNAME());
        }
        if (categoryInfo.getPHONE() != null) {
            phone.setText(categoryInfo.getPHONE());
        }
        if (categoryInfo.getEMAIL() != null) {
            email.setText(categoryInfo.getEMAIL());
            // The email listener is attached only when getEMAIL() is non-null, so with no email
            // the row does not respond to taps.
            email.setOnClickListener(new EmailClickListener(this));
        }
        if (categoryInfo.getLOCATION() != null) {
            address.setText(categoryInfo.getLOCATION());
        }
        // The details row shows the place's WEBURL.
        if (categoryInfo.getWEBURL() != null) {
            details.setText(categoryInfo.getWEBURL());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
