/*
 * Keeps an array of ResultCallback listeners. On each result it posts a runnable built from
 * itself, the code 4, the result and the flag to the main-looper handler.
 */
package com.ixvenex.antivirus.util;

public final class ResultDispatcher extends com.nostra13.universalimageloader.core.assist.deque.a_2 {

    public final ResultCallback[] listeners;

    public ResultDispatcher(ResultCallback[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void onResult(Object result, boolean cancelled) {
        ThreadPoolConfig.mainHandler.post(new com.facebook.internal.k0_2(this, 4, result, cancelled));
    }
}
