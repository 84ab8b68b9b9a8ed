/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import java.util.function.Consumer;

/** Checks each product of a purchase flow. */
public final class k0_2 implements Consumer {
    @Override
    public void accept(Object productDetailsParams) {
        if (productDetailsParams == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
