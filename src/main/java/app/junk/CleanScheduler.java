/*
 * Keeps the application context of the context it is given rather than that context itself;
 * sDefault is an instance built with no context.
 */
package app.junk;

import android.app.AlarmManager;
import android.content.Context;

public final class CleanScheduler {
    public static final CleanScheduler sDefault = new CleanScheduler();
    public static CleanScheduler instance = null;
    public Context context;

    public CleanScheduler(Context ctx) {
        this.context = ctx.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService("alarm");
    }

    private CleanScheduler() {
    }
}
