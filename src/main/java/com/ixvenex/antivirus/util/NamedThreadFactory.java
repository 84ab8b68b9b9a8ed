/*
 * Creates threads named by the type chosen at construction: numbered plain threads, numbered
 * BackgroundWorker threads, or default-factory threads renamed to one fixed name. The source field
 * holds either the counter or the wrapped factory, and newThread casts it to match the type.
 */
package com.ixvenex.antivirus.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import worker.BackgroundWorker;

/**
 * Type 0 names AsyncTask threads, type 1 concurrent task threads,
 * any other type wraps the default thread factory.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final Object source;
    public final int type;

    public NamedThreadFactory(int type) {
        this.type = type;
        if (type == 1) {
            source = new AtomicInteger();
        } else {
            source = new AtomicInteger( 1 );
        }
    }

    public NamedThreadFactory() {
        this.type = 2;
        source = Executors.defaultThreadFactory();
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (type) {
            case 1:
                // The counter starts at 0 and is incremented before it is read, so the first
                // thread is ConcurrentTask #1.
                return new BackgroundWorker( this, r, "ConcurrentTask #" + ((AtomicInteger) source).incrementAndGet() );
            case 0:
                // The counter starts at 1 and is read before it is incremented, so this also
                // yields #1 first.
                return new Thread( r, "AsyncTask #" + ((AtomicInteger) source).getAndIncrement() );
            default:
                final Thread t = ((ThreadFactory) source).newThread( r );
                t.setName( "ScionFrontendApi" );
                return t;
        }
    }
}
