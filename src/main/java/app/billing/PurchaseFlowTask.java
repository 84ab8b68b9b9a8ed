/*
 * Launches a purchase flow for one offer of a product. run reads the offer token at index from the
 * product's offer list and builds a single product-details entry. It wraps that entry into
 * billing-flow parameters with empty update settings and passes them, with the activity, to the
 * manager's billing client. The manager's client must be set when run executes.
 */
package app.billing;

import android.app.Activity;
import android.support.v4.media.m_2;
import android.text.TextUtils;

import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class PurchaseFlowTask implements Runnable {
    public final BillingManager manager;

    public final r_2 productDetails;

    /**
     * Position in productDetails.h; an index outside that list makes run throw before any flow
     * starts.
     */
    public final int index;

    public final Activity activity;

    public PurchaseFlowTask(BillingManager billingManager, r_2 r_2Var, int i, Activity activity) {
        this.manager = billingManager;
        this.productDetails = r_2Var;
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void run() {

        // The token is read first but applied only after the default token below, so it overrides
        // that default.
        String offerToken = ((q_2) productDetails.h.get(this.index)).a;
        m_2 builder = new m_2();
        builder.c = productDetails;

        if (productDetails.a() != null) {
            productDetails.a().getClass();
            String defaultOfferToken = productDetails.a().a;
            if (defaultOfferToken != null) {
                builder.d = defaultOfferToken;
            }
        }

        // An empty or null offer token aborts with an exception.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        builder.d = offerToken;
        zzbe.zzc((r_2) builder.c, "ProductDetails is required for constructing ProductDetailsParams.");
        // A non-null h requires the token, which the assignment above already provides.
        if (((r_2) builder.c).h != null) {
            zzbe.zzc((String) builder.d, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }


        // Exactly one entry is built, so the emptiness check below always passes.
        ImmutableList immutableList = ImmutableList.of(new com.android.billingclient.api.e_2(builder));
        ArrayList productDetailsParamsList = new ArrayList(immutableList);

        boolean hasProducts = !productDetailsParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        productDetailsParamsList.forEach(new k0_2());
        com.android.billingclient.api.g billingFlowParams = new com.android.billingclient.api.g();
        // Depends on whether the first entry's product gives an empty d() result.
        billingFlowParams.a = hasProducts && !((com.android.billingclient.api.e_2) productDetailsParamsList.get(0)).a.d().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;

        // Every condition tests null, so noOldPurchaseInfo is true, hasExternalTransactionId is
        // false, and the check never throws.
        boolean noOldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (!noOldPurchaseInfo && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        // Subscription update parameters carry no old token and the value 0.
        com.android.billingclient.api.f_2 subscriptionUpdateParams = new com.android.billingclient.api.f_2(0);
        subscriptionUpdateParams.b = null;
        subscriptionUpdateParams.d = 0;
        subscriptionUpdateParams.c = null;
        billingFlowParams.d = subscriptionUpdateParams;
        billingFlowParams.f = new ArrayList();
        billingFlowParams.g = false;
        billingFlowParams.e = zzco.zzk(productDetailsParamsList);

        this.manager.billingClient.d(this.activity, billingFlowParams);
    }
}
