/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A purchase as Play reports it: the signed JSON (a), its signature (b) and the parsed JSON (c). */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** The purchased product ids ("productIds", or the single "productId"). */
    public ArrayList a() {
        ArrayList products = new ArrayList();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
