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
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        this.activity.openReportDetails(adapterView, view, n, n2);
    }
}
