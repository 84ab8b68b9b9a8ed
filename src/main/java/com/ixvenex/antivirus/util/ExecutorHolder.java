/*
 * Exposes one process-wide ThreadPoolConfig, built when this class is initialised.
 */
package com.ixvenex.antivirus.util;

public abstract class ExecutorHolder {

    public static final ThreadPoolConfig executors = new ThreadPoolConfig();

}
