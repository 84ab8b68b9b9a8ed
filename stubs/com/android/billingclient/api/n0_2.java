/* Stand-in for the Google Play Billing library (not served on Maven Central): only the members this app calls, under the names its decompiled billing code uses; it connects with "billing unavailable", lists no product and holds no purchase unless a test hands one to BillingStandIn. */
package com.android.billingclient.api;

/** The library's fixed results. The one-letter fields are the ones the app reads. */
public final class n0_2 {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult ITEM_UNAVAILABLE = new BillingResult(4, "The requested product is not available for purchase.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item is not owned by the user.");

    /** OK. */
    public static final BillingResult a = OK;
    /** Developer error: the product type is empty. */
    public static final BillingResult f = new BillingResult(5, "Invalid product type.");
    /** The feature is supported. */
    public static final BillingResult j = OK;
    /** The client is not connected. */
    public static final BillingResult k = new BillingResult(-1, "Service connection is disconnected.");
    /** The feature is not supported. */
    public static final BillingResult m = new BillingResult(-2, "Client does not support the feature.");

    private n0_2() {
    }
}
