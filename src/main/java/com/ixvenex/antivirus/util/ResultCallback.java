/*
 * Callback that receives a task's result and whether the task was cancelled.
 */
package com.ixvenex.antivirus.util;

public interface ResultCallback {
    void onResult(Object result, boolean cancelled);
}
