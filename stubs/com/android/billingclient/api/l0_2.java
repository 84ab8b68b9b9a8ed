/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** The tag the library's logger gives feature-support checks. */
public final class l0_2 {
    public static final int a = 5;

    private l0_2() {
    }
}
