/*
 * Static helpers that convert between date strings and epoch milliseconds, plus formatSlaLabel,
 * which turns a timestamp into a relative label such as today, tomorrow, yesterday or a full date.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between threads. Parse
 * failures are caught and turned into fallback values instead of being thrown.
 */
package council.belfast.app.utils;

import council.belfast.app.MCSApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * Public and non-final, so reassigning it changes how parseTime reads every string.
	 */
	public static String dateFormat = "dd-MM-yyyy HH:mm";

	public static long getCurrentTimeMillis (){
		Calendar currentDate = Calendar.getInstance();
		return currentDate.getTimeInMillis();
	}

	/**
	 * Parses with dateFormat in the default locale and zone; on a ParseException it returns the
	 * current time, so an unreadable string reads as the present moment.
	 */
	public static long parseTime(String dateString)
	{
		long timeInMillis = 0;
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date tempTime;
		try {
			tempTime = formatter.parse(dateString);
			timeInMillis = tempTime.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
			Date time = new Date();
			timeInMillis = time.getTime();
		}

		return timeInMillis;
	}

	/**
	 * Formats in the default time zone. formatSlaLabel uses it to turn a millisecond string into
	 * the zoned pattern it then parses.
	 */
	public static String formatTime(long timeMillis,String format) {
		SimpleDateFormat sdformat = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return sdformat.format(cal.getTime());
	}
	/**
	 * Accepts either a "dd-MM-yyyy HH:mm:ss ZZZZZ" string or a plain millisecond count and returns
	 * an empty string when parsing fails. Only ParseException is caught, so a
	 * NumberFormatException from Long.parseLong reaches the caller.
	 */
	public static String formatSlaLabel(String todayString){

		String formattedDate = "";

		Date currentDate = Calendar.getInstance().getTime();
		Logger.logError(DateUtils.class, "SLA--------------------------->" + todayString);
		Logger.logError(DateUtils.class, "SLA---curre------------------------>" + currentDate);
		// A string with no hyphen is taken as milliseconds, e.g. "1500000000000" goes through
		// formatTime into the zoned pattern before parsing.
		if(!todayString.contains("-")){
			todayString = DateUtils.formatTime(Long.parseLong(todayString), "dd-MM-yyyy HH:mm:ss ZZZZZ");
		}
		Logger.logError(DateUtils.class, "SLA--------------------------->" + todayString);


		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);

		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

		try {
			Date date = sdf.parse(todayString);

			// The same-day test compares day of month, month and year through the Date getters,
			// i.e. in the default time zone, and ignores the time of day.
			if((date.getDate() == currentDate.getDate()) && (date.getMonth() == currentDate.getMonth()) && (date.getYear() == currentDate.getYear()))
			{
				Logger.logError(DateUtils.class, "SLA Today " + date);

				Logger.logError(DateUtils.class, "SLA Today " + date.getTime());
				formattedDate = MCSApplication.textMessages.getTODAY()+" "+timeFormat.format(date);
				Logger.logError(DateUtils.class, "SLA Today " + formattedDate);
			}
			else if (date.after(currentDate)){
				Logger.logError(DateUtils.class, "After the current date");
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 1);
				Date nextDate = calendar.getTime();
				if((date.getDate() == nextDate.getDate()) && (date.getMonth() == nextDate.getMonth()) && (date.getYear() == nextDate.getYear())) {
					formattedDate = MCSApplication.textMessages.getTOMORROW() + " " + timeFormat.format(date);
				}
				else {
					SimpleDateFormat dayDateFormat = new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH);
					formattedDate = dayDateFormat.format(date);
				}

			}
			else if (date.before(currentDate)){
				Logger.logError(DateUtils.class, "Before the the current date");
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, -1);
				Date previousDate = calendar.getTime();
				if((date.getDate() == previousDate.getDate()) && (date.getMonth() == previousDate.getMonth()) && (date.getYear() == previousDate.getYear())) {
					formattedDate = MCSApplication.textMessages.getYESTERDAY() + " " + timeFormat.format(date);
				}
				else {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
					Date dt =  simpleDateFormat.parse(todayString);
					SimpleDateFormat dayDateFormat = new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH);
					formattedDate = dayDateFormat.format(dt);
				}
			}
			else{
				SimpleDateFormat dayDateFormat = new SimpleDateFormat("MMM dd,yyyy  HH:mm");
				formattedDate = dayDateFormat.format(sdf.parse(todayString));
			}
			System.out.println(date);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return formattedDate;
	}



	/**
	 * Reads the same zoned pattern as formatSlaLabel in the default locale; unlike parseTime, it
	 * returns 0 when parsing fails.
	 */
	public static long parseFullTimestamp(String dateString)
	{
		long timeInMillis = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
		Date tempTime;
		try {
			tempTime = formatter.parse(dateString);
			timeInMillis = tempTime.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeInMillis;
	}
}
