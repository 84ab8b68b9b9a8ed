/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/**
 * The pending-purchases settings, as the app builds them: pending purchases of one-time products
 * are enabled (a), and the constructor's flag says whether prepaid plans are too (b).
 */
public final class l_2 {
    public final boolean a;
    public final boolean b;

    public l_2(boolean prepaidPlans) {
        this.a = true;
        this.b = prepaidPlans;
    }
}
