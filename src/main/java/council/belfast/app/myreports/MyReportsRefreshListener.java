/*
 * Handles pull-to-refresh on the reports list. With a network connection it starts a new
 * SyncIncidentsTask on the activity. Otherwise it shows a dialog asking the user to check the
 * connection, whose buttons open wireless settings or do nothing.
 */
package council.belfast.app.myreports;

import android.support.v4.widget.SwipeRefreshLayout;

import council.belfast.app.utils.AppUtils;

class MyReportsRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    final MyReportsActivity activity;

    MyReportsRefreshListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(this.activity)) {
            this.activity.new SyncIncidentsTask().execute(new Void[0]);
            return;
        }
        this.activity.showConfirmDialog(this.activity.textMessages.getCOMMON_MESSAGE(), this.activity.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsClickListener(this), new NoOpDialogListener(this));
    }
}
