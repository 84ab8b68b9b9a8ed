/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import android.content.Context;

/** The client used when the app's manifest enables billing-overrides testing; same as d_2 here. */
public final class i0_2 extends d_2 {
    public i0_2(l_2 pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }
}
