/*
 * Static pending and active lists plus a lock object, shared process-wide. ArrayList is not
 * thread-safe, so access from several threads needs outside synchronization.
 */
package com.ixvenex.antivirus.util;

import java.util.ArrayList;

public abstract class SharedQueues {

    public static final ArrayList pendingList = new ArrayList();

    public static final ArrayList activeList = new ArrayList();

    public static final Object lock = new Object();
}
