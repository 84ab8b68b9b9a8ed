/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import java.util.Set;

/** The in-app message categories to show (a). */
public final class j_2 {
    public final Set a;

    public j_2(Set categories) {
        this.a = categories;
    }
}
