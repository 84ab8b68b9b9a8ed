/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The billing client. It is ready once a connection to BillingStandIn's Play service succeeded;
 * with no service (the default) every connection reports "billing unavailable". Answers reach
 * listeners on the main thread.
 */
public class d_2 {
    /** Whether subscriptions are supported; true once connected. */
    public boolean j;

    /** Would be told of purchases that a flow made; no flow makes one here. */
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public d_2(l_2 pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Starts the connection; the listener is told how it went. */
    public void g(BillingClientStateListener listener) {
        final BillingResult result;
        if (ready) {
            result = n0_2.OK;
        } else if (BillingStandIn.isAvailable()) {
            ready = true;
            j = true;
            result = n0_2.OK;
        } else {
            result = n0_2.BILLING_UNAVAILABLE;
        }
        mainHandler.post(() -> listener.onSetupFinished(result));
    }

    /** Whether the client is connected. */
    public boolean c() {
        return ready;
    }

    /** Ends the connection. */
    public void b() {
        ready = false;
        j = false;
    }

    /** Launches a purchase flow. No product is offered here, so none can be bought. */
    public BillingResult d(Activity activity, g params) {
        return ready ? n0_2.ITEM_UNAVAILABLE : n0_2.k;
    }

    /** Queries product details: none are listed. */
    public void e(v_2 params, s_2 listener) {
        final BillingResult result = ready ? n0_2.OK : n0_2.k;
        mainHandler.post(() -> listener.onPurchaseUpdate(result, Collections.emptyList()));
    }

    /** Acknowledges an owned purchase. */
    public void a(a_2 params, b_2 listener) {
        final BillingResult result;
        if (!ready) {
            result = n0_2.k;
        } else if (BillingStandIn.acknowledge(params.b)) {
            result = n0_2.OK;
        } else {
            result = n0_2.ITEM_NOT_OWNED;
        }
        mainHandler.post(() -> listener.onBillingResultStatus(result));
    }

    /** Shows Play's in-app messages: there are none, so the listener is never called. */
    public BillingResult f(Activity activity, j_2 params, Object listener) {
        return ready ? n0_2.OK : n0_2.k;
    }

    /** Logs a failed call (reason, operation, result): nothing is logged. */
    public void y(int reason, int operation, BillingResult result) {
    }

    /** Logs a successful call: nothing is logged. */
    public void A(int operation) {
    }

    /** Logs a feature-support failure: nothing is logged. */
    public void m(zzjz payload) {
    }

    /** Logs a feature-support success: nothing is logged. */
    public void n(zzkd payload) {
    }

    /**
     * Runs task on executor. If it has not finished within timeoutMillis, it is cancelled and
     * onTimeout runs on handler. Returns the task's future.
     */
    public static Future h(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, Executor executor) {
        FutureTask future = new FutureTask(task);
        executor.execute(future);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** The handler answers are posted on. */
    public Handler v() {
        return mainHandler;
    }

    /** The executor queries run on: the stand-in answers at once, on the calling thread. */
    public Executor l() {
        return Runnable::run;
    }

    /** The result reported when a query times out. */
    public BillingResult i() {
        return n0_2.SERVICE_TIMEOUT;
    }
}
