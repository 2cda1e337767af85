package council.belfast.app.myreports;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes list item clicks, with all arguments unchanged, to openReportDetails on the reports
 * screen.
 */
class MyReportsItemClickListener
        implements AdapterView.OnItemClickListener {
    final MyReportsActivity activity;

    MyReportsItemClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        this.activity.openReportDetails(adapterView, view, position, id);
    }
}
