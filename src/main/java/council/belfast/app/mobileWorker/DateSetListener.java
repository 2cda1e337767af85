/*
 * Receives the date chosen in the picker, shows it in the bound view in display form and hands the
 * zoned form to the fragment's saveField, which picks the column from the view id.
 */
package council.belfast.app.mobileWorker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

import java.util.Calendar;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	private final MobileWorkerFragment parent;
	private final TextView dateView;

	public DateSetListener(MobileWorkerFragment parent, TextView view) {
		this.parent = parent;
		this.dateView = view;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The calendar starts at now and set(year, month, day) only replaces the date, so the
		// saved time of day is the current one; monthOfYear is zero-based, as Calendar expects.
		Calendar c = Calendar.getInstance();
		c.set(year, monthOfYear, dayOfMonth);
		Date date = c.getTime();

		Logger.logError(getClass(), "input Format--->" + date);
		Logger.logError(getClass(), "=====Display Date=====:" + AppUtils.formatDateTime(date));
		Logger.logError(getClass(), "==Display DateTime====" + AppUtils.formatDate(date));

		dateView.setText(AppUtils.formatDate(date));

		parent.saveField(AppUtils.formatDateWithZone(date), dateView);

	}

}
