/*
 * Runs one of two billing steps, chosen by mode. Mode 0 notifies the manager's listener, then runs
 * the mode-1 step at once when the manager's ready flag is set, or else hands it to the billing
 * client wrapped in a TypedTask. Any other mode queries subscription purchases through the billing
 * client and sends every outcome to a TaskDispatcher built in mode 20. When the client is null or
 * isFeatureSupported returns false, it instead passes the isSupportInAppBilling key and false to
 * s_2.Z.
 */
package app.billing;

import android.text.TextUtils;

import app.dispatch.TypedTask;
import app.lifecycle.TaskDispatcher;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.w_2;
import com.facebook.login.s_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.NQSPFManager;

public final class BillingConnectTask implements Runnable {
    public final BillingManager manager;

    /**
     * Selects the step that run performs: 0 for the notify-and-chain step, anything else for the
     * subscription query.
     */
    public final int mode;

    public BillingConnectTask(BillingManager billingManager, int i) {
        this.mode = i;
        this.manager = billingManager;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:

                BillingCallback billingCallback = this.manager.listener;
                if (billingCallback != null) {
                    billingCallback.onReady();
                }

                // Built before the ready check so that both branches run the same mode-1 step for
                // this manager.
                BillingConnectTask nextAction = new BillingConnectTask(this.manager, 1);

                if (this.manager.ready) {
                    nextAction.run();
                } else {
                    com.android.billingclient.api.d_2 client = this.manager.billingClient;
                    // If the client is null here, the mode-1 step is never run and nothing is
                    // reported.
                    if (client != null) {
                        client.g(new TypedTask(this.manager, nextAction, 14));
                    }
                }
                break;
            default:
                System.currentTimeMillis();
                if (this.manager.billingClient != null && this.manager.isFeatureSupported()) {
                    com.android.billingclient.api.d_2 client = this.manager.billingClient;
                    TaskDispatcher listener = new TaskDispatcher(this, 20);

                    // Each early exit still reports a result through handlePurchasesResponse, so
                    // the caller always gets one callback and never waits on silence.
                    if (!client.c()) {
                        BillingResult result = n0_2.k;
                        client.y(2, 9, result);
                        listener.handlePurchasesResponse(result, zzco.zzl());
                        break;
                    }

                    // The literal is never empty, so this branch is not taken with the current
                    // product type.
                    if (TextUtils.isEmpty("subs")) {
                        zze.zzl("BillingClient", "Please provide a valid product type.");

                        BillingResult result = n0_2.f;
                        client.y(50, 9, result);
                        listener.handlePurchasesResponse(result, zzco.zzl());
                        break;
                    }

                    // Starts the query with a 30000 ms limit; a null return reports client.i() to
                    // the dispatcher instead.
                    if (com.android.billingclient.api.d_2.h(
                            new w_2(client, "subs", listener, 1),
                            30000L,
                            new android.support.v4.media.i_2(client, listener, 1),
                            client.v(),
                            client.l()) == null) {
                        BillingResult result = client.i();
                        client.y(25, 9, result);
                        listener.handlePurchasesResponse(result, zzco.zzl());
                    }
                } else {
                    s_2.Z(CrashApplication.instance, NQSPFManager.EnumJallaRen.isSupportInAppBilling, false);
                }
        }
    }
}
