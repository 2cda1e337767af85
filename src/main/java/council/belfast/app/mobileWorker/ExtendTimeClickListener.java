/*
 * Confirms an extension chosen on a LoneWorkerOptions TimePicker dialog. The picked hours and
 * minutes are read as a duration and added to the stored check-in time, or to the current time if
 * the check-in time has passed. The formatted result goes into pendingText before the password
 * dialog is shown. A zero duration shows a prompt instead.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TimePicker;

import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

import java.util.Date;

class ExtendTimeClickListener implements View.OnClickListener {

    final LoneWorkerOptions activity;
    final TimePicker picker;
    final Dialog dialog;

    ExtendTimeClickListener(LoneWorkerOptions context, TimePicker tp,
                                   Dialog dialog) {

        this.activity = context;
        this.picker = tp;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The picker is read as a duration, not a clock time: 1:30 gives (60 + 30) * 60 * 1000 =
        // 5,400,000 ms. The product is computed in int before widening, and 23:59 gives
        // 86,340,000, which stays in range.
        long selectedMillis = ((picker.getCurrentHour() * 60) + picker
                .getCurrentMinute()) * 60 * 1000;

        if (selectedMillis != 0) {

            SharedPreferences mPrefs = PreferenceManager
                    .getDefaultSharedPreferences(activity);
            String checkInTime = mPrefs.getString("pref_check_in_time", "");

            long cinTime = AppUtils.parseDateTime(checkInTime).getTime();
            Date cinDate = new Date();

            Date selectedTime;

            // Extend from now if the check-in time has already passed
            if (cinTime < cinDate.getTime())
                selectedTime = new Date(selectedMillis + cinDate.getTime());
            else
                selectedTime = new Date(selectedMillis + cinTime);

            activity.pendingText = AppUtils.formatDateWithZone(selectedTime);

            Logger.logError(getClass(), " SelectedTime: "
                    + activity.pendingText);

            activity.showPasswordDialog(activity.pendingText);

        } else {

            String message = "Please select extend time";
            // The textMessages text replaces the built-in prompt only when it is non-null and
            // non-empty.
            if (activity.textMessages.getPLEASE_SELECT_EXTEND_TIME() != null
                    && !activity.textMessages.getPLEASE_SELECT_EXTEND_TIME()
                    .isEmpty())
                message = activity.textMessages
                        .getPLEASE_SELECT_EXTEND_TIME();

            activity.showMessage(message);
        }

        // The picker dialog is dismissed in both branches, after the password dialog or the
        // message has been requested.
        dialog.dismiss();

    }

}
