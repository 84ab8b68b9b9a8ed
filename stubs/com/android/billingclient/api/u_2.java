/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** A product to query: its id (a) and type (b). */
public final class u_2 {
    public final String a;
    public final String b;

    public u_2(t_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
