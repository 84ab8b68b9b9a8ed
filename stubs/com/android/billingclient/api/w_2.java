/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The query of the purchases of one product type; the answer goes to the listener. */
public final class w_2 implements Callable {
    private final d_2 client;
    private final String productType;
    private final PurchasesResponseListener listener;

    public w_2(d_2 client, String productType, PurchasesResponseListener listener, int unused) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final BillingResult result;
        final List purchases;
        if (client.c()) {
            result = n0_2.OK;
            purchases = BillingStandIn.purchases(productType);
        } else {
            result = n0_2.k;
            purchases = Collections.emptyList();
        }
        client.v().post(() -> listener.handlePurchasesResponse(result, purchases));
        return null;
    }
}
