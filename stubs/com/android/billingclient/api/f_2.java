/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** The subscription-update part of a purchase flow: old token (b), external id (c), mode (d). */
public final class f_2 {
    public String b;
    public String c;
    public int d;

    public f_2(int unused) {
    }
}
