/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** Builds a product to query: its id (a) and type (b). */
public final class t_2 {
    public String a;
    public String b;

    public t_2(int unused) {
    }
}
