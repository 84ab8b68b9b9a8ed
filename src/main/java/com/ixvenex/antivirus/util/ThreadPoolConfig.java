/*
 * Builds one CoreTimeoutExecutor per instance from shared static settings. It also holds a
 * main-looper Handler for posting work to the UI thread.
 */
package com.ixvenex.antivirus.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolConfig {
    public final CoreTimeoutExecutor executor;
    /**
     * Core size is the processor count clamped to 3..6: 2 processors give 3, 4 give 4, and 8 give
     * 6. For 8 processors the maximum is 17.
     */
    public static final int THREAD_POOL_SIZE = Math.max(3, Math.min(Runtime.getRuntime().availableProcessors(), 6));
    public static final int MAXIMUM_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public static final NamedThreadFactory threadFactory = new NamedThreadFactory(1);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final DiscardHandler rejectionHandler = new DiscardHandler();
    public ThreadPoolConfig() {
        // With a 512-slot queue, threads beyond the core size start only once 512 tasks are
        // waiting. Tasks refused after that are dropped by DiscardHandler, and idle threads end
        // after 30 seconds.
        this.executor = new CoreTimeoutExecutor(THREAD_POOL_SIZE, MAXIMUM_POOL_SIZE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(512), threadFactory, rejectionHandler);
    }
}
