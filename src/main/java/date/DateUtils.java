package date;

/**
 * Date arithmetic of the app.
 */
public final class DateUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Whole days from the time (milliseconds since the epoch) until now; a time in the future
     * gives 0 or less. Example: 2 days and 3 hours ago gives 2.
     */
    public static int daysSince(long time) {
        return (int) ((System.currentTimeMillis() - time) / DAY);
    }

    private DateUtils() {
    }
}
