/*
 * Opens MCSMapActivity for one tapped address row. It wraps the row's CursorDataHolder tag in a
 * one-element list and sends it together with the asset type, the sub-parameter and the tab of the
 * owning fragment.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.view.View;

import council.belfast.app.database.DbQueries;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;

import java.util.ArrayList;

/* Opens the map for the clicked address row. */
class MapOpenListener implements View.OnClickListener {
    private final ReportDetailsFragment reportDetailsFragment;
    MapOpenListener(ReportDetailsFragment fragment){
        this.reportDetailsFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        ArrayList<CursorDataHolder> listTags = new ArrayList<>();
        // The tag is the holder that populateDetails sets on each address row, carrying type_pk,
        // latitude, longitude and address.
        listTags.add((CursorDataHolder) v.getTag());
        Intent toMap = new Intent(reportDetailsFragment.activity, MCSMapActivity.class);
        toMap.putExtra("TYPE", DbQueries.assetType);
        toMap.putExtra("INCIDENT_LOCATION", listTags);
        toMap.putExtra("SUB_PARAM", reportDetailsFragment.subParam);
        toMap.putExtra("TAB", reportDetailsFragment.tab);
        reportDetailsFragment.startActivity(toMap);
    }
}
