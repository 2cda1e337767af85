/*
 * Builds the final date-time text when the picker dialog's confirm button is tapped. The date part
 * comes from owner.defaultCategoryId, filled by the date-changed listeners. The time part comes
 * from owner.currentValue, filled by the time-changed listeners. Either part that is empty is
 * taken from the calendar instead, and the parts are joined with a space before the dialog closes.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

import council.belfast.app.EditTextField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateTimeConfirmListener implements View.OnClickListener {
    final FormFieldFragment owner;
    /**
     * Fallback source for any part the user did not change in the picker.
     */
    final Calendar calendar;
    final EditTextField targetField;
    final Dialog dialog;

    DateTimeConfirmListener(FormFieldFragment fragment, Calendar calendar, EditTextField fieldview, Dialog dialog) {
        this.owner = fragment;
        this.calendar = calendar;
        this.targetField = fieldview;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String formatStr = "";
        String formatStr2 = "";

        // Both owner strings must be non-null here, because isEmpty is called on them directly.
        if (!owner.defaultCategoryId.isEmpty()) {
            formatStr = owner.defaultCategoryId;
        } else {
            Date date = calendar.getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                formatStr = simpleDateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!owner.currentValue.isEmpty()) {
            formatStr2 = owner.currentValue;
        } else {
            Date date = calendar.getTime();

            // Fallback example: a calendar at hour 9, minute 5 gives "09:05", whereas
            // TimeChangedListener would have stored "9:5".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            try {
                formatStr2 = simpleDateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When neither part produced text, the whole calendar is formatted as one day-month-year
        // hours:minutes string.
        if (formatStr.isEmpty() && formatStr2.isEmpty()) {
            Date date = calendar.getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                formatStr2 = simpleDateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            targetField.setText(formatStr2);
        } else {
            targetField.setText(formatStr + " " + formatStr2);
        }
        dialog.dismiss();
    }
}
