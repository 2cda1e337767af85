/*
 * Built per marker dialog with the place's COUNCIL_INFO_DET; on click it dismisses the dialog,
 * then starts NearByCategoryDetails carrying the map's tab, the place and, when known, the current
 * position as extras.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import council.belfast.app.pojos.COUNCIL_INFO_DET;

/**
 * Details button of the marker options dialog: closes the dialog and opens NearByCategoryDetails
 * for the place, with the tab and, once a fix has arrived, the user's position.
 */
class DetailsListener implements View.OnClickListener {
    final MapActivity activity;
    final Dialog dialog;
    final COUNCIL_INFO_DET categoryInfo;

    DetailsListener(MapActivity activity, Dialog dialog, COUNCIL_INFO_DET categoryInfo) {
        this.activity = activity;
        this.dialog = dialog;
        this.categoryInfo = categoryInfo;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, NearByCategoryDetails.class);
        intent.putExtra("TAB_OBJECT", activity.tab);
        intent.putExtra("CATEGORY_OBJECT", categoryInfo);
        // currentLatLng stays null until a position fix arrives; in that case both location extras
        // are left out and the details screen receives no position.
        if (activity.currentLatLng != null) {
            // Coordinates travel as strings: concatenating with an empty string turns each double
            // into its decimal text, for example 54.597 becomes "54.597".
            intent.putExtra("CURRENT_LOCATION_LATTITUDE", "" + activity.currentLatLng.latitude);
            intent.putExtra("CURRENT_LOCATION_LONGITUDE", "" + activity.currentLatLng.longitude);
        }
        activity.startActivity(intent);
    }
}
