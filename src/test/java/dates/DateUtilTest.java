/*
 * Pins DateUtil's day counts to calendar dates rather than elapsed hours: late yesterday counts as
 * 1 day, just after midnight three days back counts as 3, and midnight today counts as today with
 * 0 days.
 */
package dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * The day counts behind the Wi-Fi check's "last check" line and status icon (3 days or more
 * counts as unchecked).
 */
public class DateUtilTest {

    @Test
    public void countsCalendarDaysNotHours() {
        Calendar lastNight = Calendar.getInstance();
        lastNight.add(Calendar.DAY_OF_MONTH, -1);
        // The hour is set after the day shift, giving 23:59 yesterday, which is under 24 hours ago
        // at almost any test time, yet must count as 1 day.
        lastNight.set(Calendar.HOUR_OF_DAY, 23);
        lastNight.set(Calendar.MINUTE, 59);
        assertEquals(1, DateUtil.daysSince(lastNight.getTimeInMillis()));
        assertFalse(DateUtil.isToday(lastNight.getTimeInMillis()));

        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        // 00:01 three days back is usually more than 72 hours ago, still exactly 3 days.
        threeDaysAgo.set(Calendar.HOUR_OF_DAY, 0);
        threeDaysAgo.set(Calendar.MINUTE, 1);
        assertEquals(3, DateUtil.daysSince(threeDaysAgo.getTimeInMillis()));
    }

    @Test
    public void earlierTodayIsToday() {
        Calendar morning = Calendar.getInstance();
        morning.set(Calendar.HOUR_OF_DAY, 0);
        morning.set(Calendar.MINUTE, 0);
        assertTrue(DateUtil.isToday(morning.getTimeInMillis()));
        assertEquals(0, DateUtil.daysSince(morning.getTimeInMillis()));
    }
}
