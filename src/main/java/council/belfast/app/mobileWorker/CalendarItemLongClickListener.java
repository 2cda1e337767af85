/*
 * Long-click handler for calendar list items that takes no action on the item.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class CalendarItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CalendarViewActivity activity;

    CalendarItemLongClickListener(CalendarViewActivity calendarViewActivity) {
        this.activity = calendarViewActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Returning true reports the long press as consumed, so the list does not treat it as a
        // normal click.
        return true;
    }

}
