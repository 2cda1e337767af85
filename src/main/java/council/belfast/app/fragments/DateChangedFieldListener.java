/*
 * Tracks the date picker as it changes. It records the picked year, month and day in the owner's
 * pageIndex, rowCount and columnCount, and stores a formatted date string in
 * owner.defaultCategoryId, which DateTimeConfirmListener later reads as the date part.
 */
package council.belfast.app.fragments;

import android.widget.DatePicker;

import council.belfast.app.EditTextField;
import council.belfast.app.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateChangedFieldListener implements DatePicker.OnDateChangedListener {
    final FormFieldFragment owner;
    final EditTextField targetField;

    DateChangedFieldListener(FormFieldFragment fragment, EditTextField field) {
        owner = fragment;
        targetField = field;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based from DatePicker, which is the convention Calendar.set
        // expects, so it is passed through unchanged.
        owner.pageIndex = year;
        owner.rowCount = month;
        owner.columnCount = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Date output = calendar.getTime();

        if (!(targetField.getI_KEYBOARD_TYPE() == null) && targetField
                .getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {
            owner.defaultCategoryId = (AppUtils.formatDateTime(output));
        } else {
            owner.defaultCategoryId = (AppUtils.formatDate(output));
        }
        owner.defaultCategoryId = AppUtils.formatDate(output);
    }
}
