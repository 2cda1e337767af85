/*
 * Click handler that finishes the details screen's activity, whichever view was clicked.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DetailsFragmentActivity activity;

    FinishClickListener(DetailsFragmentActivity detailsFragmentActivity) {
        this.activity = detailsFragmentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
