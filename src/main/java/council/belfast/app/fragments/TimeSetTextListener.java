/*
 * Writes a confirmed time straight into the field as hour, colon, minute with no zero padding, so
 * hour 14 and minute 3 give "14:3". Owner state is left unchanged.
 */
package council.belfast.app.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import council.belfast.app.EditTextField;

class TimeSetTextListener implements TimePickerDialog.OnTimeSetListener {
    final FormFieldFragment owner;
    final EditTextField targetField;

    TimeSetTextListener(FormFieldFragment fragment, EditTextField field) {
        owner = fragment;
        targetField = field;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int min) {
        targetField.setText(hour + ":" + min);
    }
}
