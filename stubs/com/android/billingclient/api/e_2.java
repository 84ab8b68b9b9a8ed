/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import android.support.v4.media.m_2;

/** The product of a purchase flow (a) and the chosen offer token (b), from its builder. */
public final class e_2 {
    public final r_2 a;
    public final String b;

    public e_2(m_2 builder) {
        this.a = (r_2) builder.c;
        this.b = (String) builder.d;
    }
}
