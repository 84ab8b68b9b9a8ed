package com.android.billingclient.api;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.billing.WorkerTask;
import app.billing.ui.RemoveAdsDialog;
import app.dispatch.TypedTask;
import app.lifecycle.TaskDispatcher;

import java.util.ArrayList;

/**
 * The remove-ads dialog's billing callback around its dispatcher (TaskDispatcher kind 16, whose
 * target is the dialog). Once billing is ready it queries the subscription's details (WorkerTask
 * mode 0); the answer reaches the dialog through TaskDispatcher kinds 17 and 15.
 */
public final class o0_2 implements BillingCallback {

    public final TaskDispatcher dispatcher;

    public o0_2(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Purchases made from the dialog need nothing more from it: the dialog closed when the flow
     * started.
     */
    @Override
    public void onPurchases(ArrayList purchases) {
    }

    @Override
    public void onReady() {
        BillingManager manager = ((RemoveAdsDialog) this.dispatcher.target).billingHelper;
        WorkerTask query = new WorkerTask(new TaskDispatcher(this.dispatcher, 15), manager, 0);
        if (manager.ready) {
            query.run();
        } else {
            d_2 client = manager.billingClient;
            if (client != null) {
                client.g(new TypedTask(manager, query, 14));
            }
        }
    }
}
