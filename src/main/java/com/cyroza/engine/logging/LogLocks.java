/*
 * Two process-wide ReentrantLocks, one for default and one for exception log files, are shared
 * through static getters; the private constructor prevents instances.
 */
package com.cyroza.engine.logging;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Process-wide locks of the two kinds of log file. */
final class LogLocks {
    private static final Lock DEFAULT_LOCK = new ReentrantLock();
    private static final Lock EXCEPTION_LOCK = new ReentrantLock();

    private LogLocks() {
    }

    public static Lock defaultLock() {
        return DEFAULT_LOCK;
    }

    public static Lock exceptionLock() {
        return EXCEPTION_LOCK;
    }
}
