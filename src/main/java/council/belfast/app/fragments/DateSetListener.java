/*
 * Handles a date picked in a DatePickerDialog. The year, month and day are copied onto the form, a
 * Date is built from them, and that date is written into the text field. The field gets a
 * date-time format when its keyboard type is DATETIME, and a date-only format otherwise.
 */
package council.belfast.app.fragments;

import android.app.DatePickerDialog;

import council.belfast.app.EditTextField;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

import java.util.Calendar;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final FormFieldFragment form;
    final EditTextField textField;

    DateSetListener(FormFieldFragment form_, EditTextField editText_) {
        this.form = form_;
        this.textField = editText_;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Store the selected date on the form.
        form.pageIndex = year;
        // monthOfYear comes from the picker zero-based, so March is stored as 2.
        form.rowCount = monthOfYear;
        form.columnCount = dayOfMonth;
        Calendar calendar = Calendar.getInstance();

        // set(year, month, day) leaves the hour, minute and second from getInstance() as they are.
        // A DATETIME field therefore shows the picked day with the current clock time.
        calendar.set(year, monthOfYear, dayOfMonth);
        Date date = calendar.getTime();
        Logger.logError(getClass(), "input Format--->" + date);
        Logger.logError(getClass(), "=====Display Date=====:" + AppUtils.formatDateTime(date));
        Logger.logError(getClass(), "==Display DateTime====" + AppUtils.formatDate(date));

        Logger.logError(getClass(), "================************++++++++++++++++++++++++");

        // The match ignores case. A null keyboard type falls through to the date-only format.
        if (textField.getI_KEYBOARD_TYPE() != null && textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {

            textField.setText(AppUtils.formatDateTime(date));
        }
        else {

            textField.setText(AppUtils.formatDate(date));
        }
    }
};
