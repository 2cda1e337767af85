/*
 * Records each date-picker change in the owner's pageIndex, rowCount and columnCount and logs the
 * date in both display formats. For a DATETIME field it stores the formatted date-time in
 * owner.defaultCategoryId for DateTimeConfirmListener to reuse. For any other keyboard type,
 * defaultCategoryId keeps whatever it held before.
 */
package council.belfast.app.fragments;

import android.widget.DatePicker;

import council.belfast.app.EditTextField;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

import java.util.Calendar;
import java.util.Date;

class DateChangedLogListener implements DatePicker.OnDateChangedListener {
    final FormFieldFragment owner;
    final EditTextField targetField;

    DateChangedLogListener(FormFieldFragment fragment, EditTextField field) {
        owner = fragment;
        targetField = field;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        owner.pageIndex = year;
        owner.rowCount = month;
        owner.columnCount = day;
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts at the current moment, so only year, month and day are
        // replaced and the hour and minute remain those of now.
        calendar.set(year, month, day);
        Date output = calendar.getTime();
        Logger.logError(this.getClass(), "input Format--->" + output);
        Logger.logError(this.getClass(), "=====Display Date=====:" +
                AppUtils.formatDateTime(output));
        Logger.logError(this.getClass(), "==Display DateTime====" +
                AppUtils.formatDate(output));
        Logger.logError(this.getClass(),
                "================************++++++++++++++++++++++++");
        if (!(targetField.getI_KEYBOARD_TYPE() == null) && targetField
                .getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {
            owner.defaultCategoryId = (AppUtils.formatDateTime(output));
        }
    }
}
