/*
 * Gives RxJava a worker that queues tasks on an Android Handler and can cancel all of them at
 * once. Each scheduled message carries the worker itself as its obj token, so dispose can remove
 * every pending message of this worker from a shared handler without touching messages queued by
 * other workers.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Message;

import reactive.ScheduledRunnable;
import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Scheduler.Worker {
    /**
     * Volatile because dispose may run on a different thread than schedule, which reads this flag
     * both before and after posting.
     */
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override // reactive.Worker2
    public final Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        // Once disposed, new tasks are dropped and a no-op disposable is returned.
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        Message obtain = Message.obtain(this.handler, scheduledRunnable);
        obtain.obj = this;
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
        // the worker may have been disposed while the message was being posted
        if (this.disposed) {
            this.handler.removeCallbacks(scheduledRunnable);
            return EmptyDisposable.INSTANCE;
        }
        return scheduledRunnable;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
