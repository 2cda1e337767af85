package council.belfast.app.myreports;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
    final MyReportsActivity activity;

    ClearFilterClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Filters are cleared before the reload, so the reload shows every report.
        this.activity.filters = null;
        this.activity.clearFilterButton.setVisibility(View.GONE);
        this.activity.reloadReports();
    }
}
