/*
 * Forwards every click to MyReportsActivity.openFilterScreen; the clicked view is ignored, so one
 * instance can serve any view.
 */
package council.belfast.app.myreports;

import android.view.View;

/**
 * Click handler that only asks the activity to open its filter screen.
 */
class FilterClickListener implements View.OnClickListener {
    final MyReportsActivity activity;

    FilterClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openFilterScreen();
    }
}
