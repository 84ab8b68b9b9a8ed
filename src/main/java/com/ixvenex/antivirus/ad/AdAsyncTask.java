/*
 * Wraps a Kotlin callback as a Runnable. When run, action 0 passes the callback to
 * AdAsyncRequestHelper.invokeRequestBlock, and any other action value passes it to
 * invokeResponseBlock.
 */
package com.ixvenex.antivirus.ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdAsyncTask implements Runnable {
    public final int action;
    public final Function0<Unit> request;

    public AdAsyncTask(Function0<Unit> request, int action) {
        this.action = action;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AdAsyncRequestHelper.invokeRequestBlock(request);
                return;
            default:
                AdAsyncRequestHelper.invokeResponseBlock(request);
                return;
        }
    }
}
