/*
 * One poll method that long work calls to learn whether it should stop.
 */
package com.cyroza.engine.scan.core.control;

public interface CancelSignal {
    boolean isCancelled();
}
