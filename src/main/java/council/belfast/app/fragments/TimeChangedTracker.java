/*
 * Keeps owner.currentValue in step with the time picker as an unpadded "hour:minute" string, which
 * DateTimeConfirmListener then uses as the time part.
 */
package council.belfast.app.fragments;

import android.widget.TimePicker;

class TimeChangedTracker implements TimePicker.OnTimeChangedListener {
    final FormFieldFragment owner;

    TimeChangedTracker(FormFieldFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        owner.currentValue = hourOfDay + ":" + minute;
    }
}
