/*
 * Click handler that closes the calendar screen by finishing its activity.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CalendarViewActivity activity;

    CloseClickListener(CalendarViewActivity calendarViewActivity) {
        this.activity = calendarViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
