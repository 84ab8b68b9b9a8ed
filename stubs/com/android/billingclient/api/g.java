/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** The parameters of a purchase flow, filled field by field as the app builds them. */
public final class g {
    public boolean a;
    public String b;
    public String c;
    public f_2 d;
    public List e;
    public ArrayList f;
    public boolean g;
}
