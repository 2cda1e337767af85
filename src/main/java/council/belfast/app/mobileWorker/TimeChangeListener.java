/*
 * Copies each TimePicker change into LoneWorkerOptions, storing the raw hour (0–23) in startMillis
 * and the minute (0–59) in endMillis.
 */
package council.belfast.app.mobileWorker;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener {

    final LoneWorkerOptions activity;

    TimeChangeListener(LoneWorkerOptions context) {

        this.activity = context;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

        activity.startMillis = hourOfDay;
        activity.endMillis = minute;
    }

}
