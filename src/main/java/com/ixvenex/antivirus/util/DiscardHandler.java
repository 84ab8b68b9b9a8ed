/*
 * Rejection handler that ignores refused tasks, so an executor using it neither throws nor runs
 * them when it is saturated or shut down.
 */
package com.ixvenex.antivirus.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardHandler implements RejectedExecutionHandler {
    // Rejected tasks are silently dropped.
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
    }
}
