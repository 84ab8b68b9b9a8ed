package dates;

import java.util.Calendar;

/**
 * Day arithmetic for the Wi-Fi check's "last checked" line and status icon.
 */
public final class DateUtil {

    /**
     * Whole calendar days from the day of time to today, 0 for today. Example: checked yesterday
     * at 23:00 and asked today at 01:00 gives 1.
     */
    public static int daysSince(long time) {
        // Rounded, because a day with a daylight-saving change is 23 or 25 hours long.
        return (int) Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(time)) / (24.0 * 60 * 60 * 1000));
    }

    /** Whether time falls on today's calendar day. */
    public static boolean isToday(long time) {
        return startOfDay(time) == startOfDay(System.currentTimeMillis());
    }

    /** Noon of time's day, in local time; days are counted between these. */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private DateUtil() {
    }
}
