/*
 * Wraps each submitted runnable in a WorkerTask and queues it. It dispatches from the queue to
 * BackgroundTask's pool only while no task is current.
 */
package com.ixvenex.antivirus.util;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.billing.WorkerTask;

/**
 * Runs queued tasks one at a time on the shared thread pool.
 */
public final class SerialExecutor implements Executor {

    public final ArrayDeque tasks;
    public Runnable current;

    {
        tasks = new ArrayDeque();
    }

    /**
     * Polling an empty queue sets current to null, which lets the next execute call start
     * dispatching again.
     */
    public synchronized void scheduleNext() {
        if ((current = (Runnable) tasks.poll()) != null) {
            BackgroundTask.threadPoolExecutor.execute( current );
        }
    }

    @Override
    public synchronized void execute(Runnable r) {
        tasks.offer( new WorkerTask( 6, this, r ) );
        if (current == null) {
            scheduleNext();
        }
    }

}
