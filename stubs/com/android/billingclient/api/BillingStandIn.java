/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The Play service the stand-in client talks to. By default there is none: connecting reports
 * "billing unavailable" and the user owns nothing. Only a test may call connect(...), to stand
 * for a device whose Play service answers and whose user owns the given purchases.
 */
public final class BillingStandIn {
    static boolean available;
    static final List<Purchase> owned = new ArrayList<>();

    private BillingStandIn() {
    }

    /** For tests only: Play answers, and the user owns these purchases. */
    public static synchronized void connect(Purchase... purchases) {
        available = true;
        owned.clear();
        for (Purchase purchase : purchases) {
            owned.add(purchase);
        }
    }

    /** Back to no Play service and no purchase. */
    public static synchronized void reset() {
        available = false;
        owned.clear();
    }

    static synchronized boolean isAvailable() {
        return available;
    }

    /** The owned purchases of a product type ("subs" or "inapp"; a missing type counts as "subs"). */
    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (productType.equals(purchase.c.optString("productType", "subs"))) {
                list.add(purchase);
            }
        }
        return list;
    }

    /** Marks the purchase with this token acknowledged; false if none is owned. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : owned) {
            String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
            if (token.equals(purchaseToken)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (org.json.JSONException e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
