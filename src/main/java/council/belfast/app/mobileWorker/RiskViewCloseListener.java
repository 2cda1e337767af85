/*
 * Finishes the RiskViewActivity passed at construction when the view it is attached to is clicked.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class RiskViewCloseListener implements View.OnClickListener {
    final RiskViewActivity activity;

    RiskViewCloseListener(RiskViewActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
