/*
 * Checks TrackingLocationListener.isWithinTrackingSchedule against a schedule of one time window
 * on one day, which the helper writes as JSON into the default shared preferences just before each
 * check.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrackingLocationListenerTest {

    final Context context = RuntimeEnvironment.getApplication();

    /** Whether a fix now is tracked under a schedule of one window on the given day. */
    boolean tracked(LocalDate day, long start, long end) {
        // commit() finishes the write before the check runs; LocalDate prints as yyyy-MM-dd, and
        // START and END are epoch milliseconds.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_tracking_schedule",
                "[{\"DATE\":\"" + day + "\",\"TIME\":[{\"START\":" + start + ",\"END\":" + end + "}]}]").commit();
        return TrackingLocationListener.isWithinTrackingSchedule(context);
    }

    @Test
    public void aFixIsTrackedOnlyInsideTodaysWindow() {
        // All four windows are placed around this one instant. Only a window that spans now under
        // today's DATE is tracked; ending a second early, starting a second late, or being dated
        // tomorrow each gives false.
        long now = System.currentTimeMillis();
        assertTrue(tracked(LocalDate.now(), now - 60000, now + 60000));
        assertFalse(tracked(LocalDate.now(), now - 60000, now - 1000));
        assertFalse(tracked(LocalDate.now(), now + 1000, now + 60000));
        assertFalse(tracked(LocalDate.now().plusDays(1), now - 60000, now + 60000));
    }
}
