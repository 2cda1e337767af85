/*
 * Opens the location view for the report on MyReportDetailsActivity, or shows the no-location
 * alert when either coordinate is null. Before opening, it fills any null tab colour from the
 * MCSApplication defaults.
 */
package council.belfast.app.myreports;

import android.view.View;

import council.belfast.app.MCSApplication;

class LocationCheckClickListener
        implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    LocationCheckClickListener(final MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (this.activity.reportData.getLatitude() == null || this.activity.reportData.getLongitude() == null) {
            this.activity.showAlert(this.activity.textMessages.getNO_LOCATION_AVAILABLE(), "");
            return;
        }
        if (this.activity.tab.getTAB_BG_COLOR() == null) {
            this.activity.tab.setTAB_BG_COLOR(MCSApplication.backgroundColour);
        }
        if (this.activity.tab.getTAB_TEXT_COLOR() == null) {
            this.activity.tab.setTAB_TEXT_COLOR(MCSApplication.titleFontColour);
        }
        if (this.activity.tab.getHEADER_FONT_IMAGE_COLOR() == null) {
            this.activity.tab.setHEADER_FONT_IMAGE_COLOR(MCSApplication.titleFontColour);
        }
        // Empty strings pass the null check but open nothing and show no alert, so such a tap only
        // applies the colour defaults.
        if (!this.activity.reportData.getLatitude().equals("") && !this.activity.reportData.getLongitude().equals("")) {
            this.activity.showLocationFragment();
        }
    }
}
