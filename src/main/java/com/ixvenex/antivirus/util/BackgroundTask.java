/*
 * Runs subclass work off the calling thread with a one-shot lifecycle. execute() moves status from
 * PENDING to RUNNING, calls onPreExecute() on the caller's thread, stores the params on the worker
 * and hands the future to the shared serialExecutor. Results come back through postResult(), which
 * posts them to a single MainThreadHandler that all instances share. The executors and the handler
 * are static, so every task in the process draws on the same pools.
 */
package com.ixvenex.antivirus.util;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Params, Progress, Result> {
    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    /**
     * Sizes follow the processor count. With 4 processors the pool keeps 5 core threads and grows
     * to 9.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    private static final int MAXIMUM_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private static final int MESSAGE_POST_RESULT = 1;
    public static volatile SerialExecutor serialExecutor;
    private static final NamedThreadFactory sThreadFactory = new NamedThreadFactory(0);
    /**
     * At most 10 tasks can wait. Once every thread up to the maximum is busy and 10 tasks are
     * waiting, DiscardOldestPolicy drops the oldest waiting task to admit the new one.
     */
    private static final LinkedBlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(10);
    public static final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * Two fixed threads share the same thread factory as threadPoolExecutor.
     */
    public static final ExecutorService fixedExecutor = Executors.newFixedThreadPool(2, sThreadFactory);
    public static MainThreadHandler uiHandler;
    public final com.facebook.i_2 worker;
    public final TaskFuture future;
    public volatile Status status;
    public final AtomicBoolean taskInvoked;
    public final AtomicBoolean taskCancelled;

    public BackgroundTask() {
        this.status = Status.PENDING;
        this.taskInvoked = new AtomicBoolean();
        this.taskCancelled = new AtomicBoolean();
        this.worker = new com.facebook.i_2(this);
        this.future = new TaskFuture(this, this.worker);
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onProgressUpdate(Progress... values) {
    }

    public abstract void onPostExecute(Result result);

    /**
     * A task runs at most once. PENDING falls through to default, while RUNNING and FINISHED
     * throw, so a second execute() on the same instance always fails.
     */
    public final void execute(Params... params) {
        switch (this.status) {

            default:
                this.status = Status.RUNNING;
                // onPreExecute() finishes before anything is queued, so it always runs before the
                // background work.
                this.onPreExecute();
                this.worker.c = params;
                serialExecutor.execute(this.future);
                break;
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
    }

    public final void postResult(Result result) {
        Handler handler;
        // The shared handler is created lazily under the class lock, so concurrent first results
        // cannot build two handlers.
        synchronized (BackgroundTask.class) {
            if (uiHandler == null) {
                uiHandler = new MainThreadHandler();
            }
            handler = uiHandler;
        }
        // The message carries this task and its result together, tagged with MESSAGE_POST_RESULT.
        Message message = handler.obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult(this, result));
        message.sendToTarget();
    }

    static {
        // This is assigned in the static initialiser, so serialExecutor is set before any
        // execute() can use it.
        serialExecutor = new SerialExecutor();
    }
}
