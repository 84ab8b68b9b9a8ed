/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import java.util.List;

/**
 * A product's details: its subscription offers (h, null for a one-time product), its one-time
 * offer (a()) and its type (d()). The stand-in lists no product, so it never makes one.
 */
public final class r_2 {
    /** The one-time purchase offer: its offer token (a). */
    public static final class OneTimeOffer {
        public final String a;

        public OneTimeOffer(String offerToken) {
            this.a = offerToken;
        }
    }

    public final String productId;
    public final List h;
    private final OneTimeOffer oneTimeOffer;
    private final String productType;

    public r_2(String productId, String productType, List subscriptionOffers, OneTimeOffer oneTimeOffer) {
        this.productId = productId;
        this.productType = productType;
        this.h = subscriptionOffers;
        this.oneTimeOffer = oneTimeOffer;
    }

    public OneTimeOffer a() {
        return oneTimeOffer;
    }

    public String d() {
        return productType;
    }
}
