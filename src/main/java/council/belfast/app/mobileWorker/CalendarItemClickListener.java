/*
 * Forwards taps on calendar list items to the calendar screen, which decides what to open.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarViewActivity activity;

    CalendarItemClickListener(CalendarViewActivity calendarViewActivity) {
        this.activity = calendarViewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four arguments pass through unchanged so the activity can resolve the item itself.
        activity.openSelectedItem(parent, view, position, id);
    }
}
