/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** The parameters of acknowledging a purchase: its token (b). */
public final class a_2 {
    public String b;

    public a_2(int unused, int unused2) {
    }
}
