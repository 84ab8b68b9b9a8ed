/*
 * Exposes one shared scheduler that runs work on the main thread's looper.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class AndroidSchedulers {
    public static final HandlerScheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
