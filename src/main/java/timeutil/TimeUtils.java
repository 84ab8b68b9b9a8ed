package timeutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps of the cloud passage log. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The current local time as "yyyy-MM-dd HH:mm:ss". */
    public static String currentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
