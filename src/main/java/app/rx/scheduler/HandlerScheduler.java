/*
 * Schedules RxJava work on an Android Handler. Direct tasks are wrapped and posted through the
 * handler, and createWorker hands out a HandlerWorker bound to the same handler, so both paths run
 * on that handler's thread.
 */
package app.rx.scheduler;

import android.os.Handler;

import reactive.ScheduledRunnable;
import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    @Override // reactive.Scheduler
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override // reactive.Scheduler
    public final Disposable scheduleDirect(Runnable runnable, long j, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        // The same wrapper is both posted and returned, so the caller's Disposable refers to the
        // exact object queued on the handler.
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        // toMillis turns the delay into milliseconds; for example, 2 SECONDS gives 2000.
        this.handler.postDelayed(scheduledRunnable, timeUnit.toMillis(j));
        return scheduledRunnable;
    }

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }
}
