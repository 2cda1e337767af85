/*
 * Time-picker callback that writes the chosen hour and minute into the given text field as
 * "hour:minute".
 */
package council.belfast.app.fragments;

import android.app.TimePickerDialog;

import council.belfast.app.EditTextField;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditTextField textField;

    final FormFieldFragment form;

    TimeSetListener(FormFieldFragment form_, EditTextField editText_) {
        this.form = form_;
        this.textField = editText_;
    }

    @Override
	public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minutes) {

        // No zero padding is applied. For example, 9:05 is written as "9:5" and 14:30 as "14:30".
        textField.setText(hourOfDay + ":" + minutes);
    }
}
