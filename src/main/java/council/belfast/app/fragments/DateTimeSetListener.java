/*
 * Date-dialog callback that copies the chosen day into the owner's pageIndex, rowCount and
 * columnCount and logs it several ways. It then fills the target field with text from AppUtils:
 * formatDateTime for a DATETIME keyboard type, and formatDate for anything else, including null.
 */
package council.belfast.app.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import council.belfast.app.EditTextField;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

import java.util.Calendar;
import java.util.Date;

class DateTimeSetListener implements DatePickerDialog.OnDateSetListener {
    final FormFieldFragment owner;
    final EditTextField targetField;

    DateTimeSetListener(FormFieldFragment fragment, EditTextField field) {
        this.owner = fragment;
        this.targetField = field;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        owner.pageIndex = year;
        owner.rowCount = month;
        owner.columnCount = day;
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so hour, minute and second keep the values
        // Calendar.getInstance gave at the time of the callback.
        calendar.set(year, month, day);
        Date output = calendar.getTime();

        // These lines go through Logger.logError whatever the outcome; they only trace the
        // conversion.
        Logger.logError(this.getClass(), "input Format--->" + output);
        Logger.logError(this.getClass(), "=====Display Date=====:" +
                AppUtils.formatDateTime(output));
        Logger.logError(this.getClass(), "==Display DateTime====" +
                AppUtils.formatDate(output));
        Logger.logError(this.getClass(),
                "================************++++++++++++++++++++++++");
        if (!(targetField.getI_KEYBOARD_TYPE() == null) && targetField
                .getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {
            targetField.setText(AppUtils.formatDateTime(output));
        } else {
            targetField.setText(AppUtils.formatDate(output));
        }
    }
}
