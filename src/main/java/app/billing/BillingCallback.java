/*
 * Callback receiving purchase lists and a readiness signal from billing.
 */
package app.billing;

import java.util.ArrayList;

public interface BillingCallback {

    void onPurchases(ArrayList purchases);

    void onReady();

}
