/*
 * Forwards any click to MyReportsActivity.showSortDialog, using the activity given at
 * construction, so the dialog opens over that same screen.
 */
package council.belfast.app.myreports;

import android.view.View;

/**
 * Click handler that only asks the activity to show its sort dialog.
 */
class SortClickListener implements View.OnClickListener {
    final MyReportsActivity activity;

    SortClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSortDialog();
    }
}
