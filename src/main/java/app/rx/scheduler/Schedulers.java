/*
 * Builds one process-wide Scheduler once, at class load, from a callable. A null result or any
 * failure aborts class initialization with the wrapped error.
 */
package app.rx.scheduler;

import com.facebook.h;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.Scheduler;

public abstract class Schedulers {
    public static final Scheduler scheduler;

    static {
        h schedulerCallable = new h(2);
        try {
            Scheduler scheduler2 = (Scheduler) schedulerCallable.call();
            if (scheduler2 != null) {
                scheduler = scheduler2;
            } else {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            // The NullPointerException thrown for a null result is also caught here and passed
            // through wrapOrThrow.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }
}
