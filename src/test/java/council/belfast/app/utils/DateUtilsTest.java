/*
 * Runs DateUtils.formatSlaLabel on two times written in one SLA pattern. 17:05 today must come
 * back as the today text from MCSApplication.textMessages plus the time, and 17:05 three days on
 * must come back in an English month, day and year layout.
 */
package council.belfast.app.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import council.belfast.app.MCSApplication;
import council.belfast.app.config.AppConstants;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    final Context context = RuntimeEnvironment.getApplication();

    /** The SLA labels of the worker's lists: today's afternoon keeps its hour, a later day gets its date. */
    @Test
    public void slaLabelsShowTheTwentyFourHourTimeAndTheDateOfLaterDays() throws Exception {
        // The first expected label uses textMessages.getTODAY(), so the messages are loaded from
        // the app's assets before any assertion.
        AppUtils.decryptAndExtractZip(context.getAssets().open(AppConstants.assetZipPath).readAllBytes(), context);
        MCSApplication.textMessages = AppUtils.getTextMessages(context);
        SimpleDateFormat sla = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
        Calendar day = Calendar.getInstance();
        // Setting the hour, rather than adding to it, keeps the date on today whenever the test
        // runs; the seconds of now stay, and the expected labels show none.
        day.set(Calendar.HOUR_OF_DAY, 17);
        day.set(Calendar.MINUTE, 5);
        assertEquals(MCSApplication.textMessages.getTODAY() + " 17:05", DateUtils.formatSlaLabel(sla.format(day.getTime())));
        day.add(Calendar.DATE, 3);
        // Digits, colons and spaces are not pattern letters, so 17:05, the two spaces and the
        // trailing space are copied as written.
        assertEquals(new SimpleDateFormat("MMM dd,yyyy  17:05 ", Locale.ENGLISH).format(day.getTime()), DateUtils.formatSlaLabel(sla.format(day.getTime())));
    }
}
