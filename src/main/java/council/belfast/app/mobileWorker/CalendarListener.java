/*
 * Reacts to the compact calendar widget. A day tap reloads the calendar screen's items for that
 * date, and a month scroll updates the screen's title.
 */
package council.belfast.app.mobileWorker;

import android.text.format.DateFormat;
import android.util.Log;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.Date;
import java.util.List;

class CalendarListener implements CompactCalendarView.CompactCalendarViewListener {
    final CalendarViewActivity activity;

    CalendarListener(CalendarViewActivity calendarViewActivity) {
        this.activity = calendarViewActivity;
    }

    @Override
    public void onDayClick(Date dateClicked) {
        // The events found here only feed the log lines; the items themselves are loaded by the
        // date string.
        List events = activity.calendarView.getEvents(dateClicked);

        Log.d(activity.screenName, "Day was clicked: " + dateClicked + " with events " + events);
        DateFormat formatter = new DateFormat();
        // The format gives a two-digit day and month and a four-digit year separated by hyphens,
        // and that text is what loadItems receives.
        CharSequence s = formatter.format("dd-MM-yyyy", dateClicked);
        Log.e(activity.screenName, "Day was clicked: " + s + " with events " + events);
        activity.loadItems(s.toString());
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        Log.d(activity.screenName, "Month was scrolled to: " + firstDayOfNewMonth);
        // The title is the activity's monthFormat applied to the first day of the new month.
        activity.titleView.setText(activity.monthFormat.format(firstDayOfNewMonth));
    }
}
