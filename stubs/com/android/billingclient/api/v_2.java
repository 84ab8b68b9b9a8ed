/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** The parameters of a product-details query; the app's builder holds the product list. */
public final class v_2 {
    public final Object builder;

    public v_2(Object builder) {
        this.builder = builder;
    }
}
