/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** One offer of a subscription product: its offer token (a). */
public final class q_2 {
    public final String a;

    public q_2(String offerToken) {
        this.a = offerToken;
    }
}
