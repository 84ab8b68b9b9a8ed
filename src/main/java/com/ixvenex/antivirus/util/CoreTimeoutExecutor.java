/*
 * Thread pool with a fixed 30-unit keep-alive in which idle core threads also end, so an unused
 * pool shrinks to zero threads.
 */
package com.ixvenex.antivirus.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CoreTimeoutExecutor extends ThreadPoolExecutor {

    public CoreTimeoutExecutor(int corePoolSize, int maximumPoolSize, TimeUnit unit, LinkedBlockingQueue workQueue, NamedThreadFactory threadFactory, DiscardHandler discardHandler) {
        super(corePoolSize, maximumPoolSize, 30L, unit, workQueue, threadFactory, discardHandler);
        // Without this only threads above the core size would time out.
        this.allowCoreThreadTimeOut(true);
    }

}
