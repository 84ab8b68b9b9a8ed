/*
 * Runs submitted tasks on a fixed pool of daemon threads, which do not keep the process's JVM
 * alive. A thread count below 1 is raised to 1. The threads are named "name-1", "name-2" and so on
 * when more than one is asked for, and plain "name" otherwise.
 */
package com.cyroza.engine.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** A fixed pool of daemon threads named after the given name. */
public final class NamedExecutor implements Executor {
    private final ExecutorService pool;

    public NamedExecutor(int threads, final String name) {
        // A counter shared by the thread factory, so thread numbers start at 1 and never repeat.
        final AtomicInteger count = new AtomicInteger();
        pool = Executors.newFixedThreadPool(Math.max(1, threads), runnable -> {
            // The test uses the raw argument, so threads set to 0 gives a pool of one thread named
            // plain "name".
            Thread thread = new Thread(runnable, threads > 1 ? name + "-" + count.incrementAndGet() : name);
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable command) {
        // Tasks beyond the number of free threads wait in the pool's unbounded queue.
        pool.execute(command);
    }
}
