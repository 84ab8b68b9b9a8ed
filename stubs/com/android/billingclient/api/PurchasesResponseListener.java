/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** Gets the purchases the user owns, on the main thread. */
public interface PurchasesResponseListener {
    void handlePurchasesResponse(BillingResult billingResult, java.util.List purchases);
}
