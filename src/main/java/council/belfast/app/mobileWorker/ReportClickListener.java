/*
 * Opens the report details screen for a tapped row, passing the id from the clicked view's tag
 * plus the fragment's tab, its colours and sub-parameter.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.view.View;

class ReportClickListener implements View.OnClickListener {

    final ReportHistoryFragment fragment;

    ReportClickListener(ReportHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, AssetSRDetailsActivity.class);
        // The tag's text must be a decimal integer; a null tag or non-numeric text throws here, so
        // no activity starts.
        intent.putExtra("report_id", Integer.parseInt(v.getTag().toString()));
        intent.putExtra("TAB_BG_COLOR", fragment.tab.getTAB_BG_COLOR());
        intent.putExtra("TAB_TXT_COLOR", fragment.tab.getTAB_TEXT_COLOR());
        intent.putExtra("TAB", fragment.tab);
        intent.putExtra("SUB_PARAM", fragment.subParam);
        fragment.activity.startActivity(intent);
    }
}
