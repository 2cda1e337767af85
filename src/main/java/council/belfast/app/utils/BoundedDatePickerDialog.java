/*
 * Date picker dialog that keeps the chosen date inside a range. Each time the picker's date
 * changes, onDateChanged compares it field by field with the bounds and snaps the picker back to
 * the nearest bound. The max fields are static, so setDateRange on any instance moves the upper
 * bound for every instance.
 */
package council.belfast.app.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class BoundedDatePickerDialog extends DatePickerDialog {

static int maxYear = 2113;
static int maxMonth = 7;
static int maxDay = 18;
int minYear= 1893;
int minMonth = 7;
int minDay = 18;

public BoundedDatePickerDialog(Context context,
          OnDateSetListener callBack, int year, int monthOfYear,
          int dayOfMonth) {
      super(context, callBack, year, monthOfYear, dayOfMonth);
}

public void setDateRange(int minYear,int minMonth, int minDay,int year, int month, int day) {
	this.minDay = minDay;
	this.minMonth = minMonth;
	this.minYear = minYear;
      this.maxYear=year;
      this.maxMonth=month;
      this.maxDay=day;
}

@Override
public void onDateChanged(DatePicker view, int year, int month,
          int day) {

      super.onDateChanged(view, year, month, day);

      // A later year, the max year with a later month, or the max year and month with a later day
      // goes to the else branch. For example, with maxMonth 7, year == maxYear and month 8 snaps
      // to the maximum; otherwise the same three tests against the minimum run below.
      if ((year <= maxYear)&&!((month>maxMonth)&&(year==maxYear))&& !((day>maxDay)&&(year==maxYear)&&(month==maxMonth))) {
          if((year < minYear)||(month<minMonth && (year==minYear))||(day<minDay && (year==minYear) && (month==minMonth))){
        	  view.updateDate(minYear, minMonth, minDay);
          }
      } else {

          view.updateDate(maxYear, maxMonth, maxDay);
      }
      
}

}
