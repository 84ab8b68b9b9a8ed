/*
 * Owns the billing client and reacts to its purchase updates. The constructor validates its
 * arguments, reads a manifest meta-data flag to choose between two client classes, and immediately
 * hands a mode-0 BillingConnectTask to the client. That task later notifies the listener and
 * queries subscriptions. BillingConnectTask checks isFeatureSupported before querying; that method
 * returns true or false from the client's state and logs a payload as a side effect.
 * handlePurchases verifies each updated purchase and either records it or requests
 * acknowledgement, while a non-zero response code disconnects.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import app.dispatch.TypedTask;
import app.lifecycle.TaskDispatcher;
import app.security.KotlinIntrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.n0_2;
import com.facebook.login.s_2;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjx;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkb;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzki;
import com.google.android.gms.internal.play_billing.zzky;
import com.google.android.gms.internal.play_billing.zzlb;
import com.ixvenex.antivirus.CrashApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class BillingManager implements PurchasesUpdatedListener {
    /**
     * May be null; BillingConnectTask checks for null before calling onReady.
     */
    public final BillingCallback listener;

    /**
     * Set only when the constructor's context is an Activity; otherwise it stays null.
     */
    public Activity activity;
    public final Context context;

    /**
     * Set to null by disconnect, so later callers must check for null first.
     */
    public com.android.billingclient.api.d_2 billingClient;
    /**
     * Read by BillingConnectTask to run its mode-1 step directly instead of through the client.
     */
    public boolean ready = false;

    public final CountDownLatch connectLatch = new CountDownLatch(1);
    public final CountDownLatch setupLatch = new CountDownLatch(1);
    public Purchase lastPurchase;

    public final ArrayList pendingPurchases = new ArrayList();

    public BillingManager(Context context, BillingCallback listener) {

        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.listener = listener;

        l_2 pendingParams = new l_2(false);

        // The null check comes after the field assignments, so a null context fails here before
        // any client is built.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        if (!pendingParams.a) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }


        boolean enabled = false;
        try {
            // Flag 128 asks for meta-data. When the application has no meta-data bundle the call
            // throws, and the catch below leaves enabled false.
            boolean overridesTesting = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
            if (overridesTesting) {
                enabled = true;
            }
        } catch (Exception e) {
            String errorMsg = "Unable to retrieve metadata value for enableBillingOverridesTesting.";
            zze.zzm("BillingClient", errorMsg, e);
        }

        if (enabled) {
            this.billingClient = new i0_2(pendingParams, context, this);
        } else {
            this.billingClient = new com.android.billingclient.api.d_2(pendingParams, context, this);
        }

        // Connecting starts at construction; mode 0 later notifies the listener and chains the
        // subscription query.
        BillingConnectTask connectionTask = new BillingConnectTask(this, 0);
        this.billingClient.g(new TypedTask(this, connectionTask, 14));
    }

    /**
     * Picks a BillingResult from client state: n0_2.k when client.c() is false, otherwise n0_2.j
     * or n0_2.m depending on client.j. Only a result whose code a is zero yields true.
     */
    public final boolean isFeatureSupported() {

        if (this.billingClient == null) {
            return false;
        }
        BillingResult featureStatus;

        if (!this.billingClient.c()) {
            featureStatus = n0_2.k;
            if (featureStatus.a != 0) {
                this.billingClient.y(2, 5, featureStatus);
            } else {
                this.billingClient.A(5);
            }
        } else {
            featureStatus = n0_2.a;

            if (this.billingClient.j) {
                featureStatus = n0_2.j;
            } else {
                featureStatus = n0_2.m;
            }

            int code = featureStatus.a;
            int logTag = l0_2.a;

            // A non-zero code is logged with a payload carrying the code, the message and reason
            // 9; a zero code gets a smaller payload without the result.
            if (code != 0) {
                zzjz payload = null;

                try {

                    zzjx builder = zzjz.zzc();
                    zzke inAppMessageResponse = zzki.zzc();
                    inAppMessageResponse.zzn(featureStatus.a);
                    inAppMessageResponse.zzm(featureStatus.b);
                    inAppMessageResponse.zzo(9);

                    builder.zza(inAppMessageResponse);
                    builder.zzn(5);

                    zzky bportPayloadBuilder = zzlb.zzc();
                    bportPayloadBuilder.zza(2);
                    builder.zzm((zzlb) bportPayloadBuilder.zzf());
                    payload = (zzjz) builder.zzf();
                } catch (Exception e) {
                    String errorMsg = "Unable to create logging payload";
                    zze.zzm("BillingLogger", errorMsg, e);
                }


                this.billingClient.m(payload);
            } else {
                zzkd payload = null;

                try {
                    zzkb builder = zzkd.zzc();
                    builder.zzn(5);
                    zzky bportPayloadBuilder = zzlb.zzc();
                    bportPayloadBuilder.zza(2);
                    builder.zza((zzlb) bportPayloadBuilder.zzf());
                    payload = (zzkd) builder.zzf();
                } catch (Exception e) {
                    String errorMsg = "Unable to create logging payload";
                    zze.zzm("BillingLogger", errorMsg, e);
                }

                this.billingClient.n(payload);
            }
        }


        // Both checks test the same code, so true comes back only when it is zero.
        if (featureStatus.a != 0) {
            return false;
        } else {
            if (featureStatus.a != 0) return false;
            return true;
        }
    };

    public final void disconnect() {

        // A client is released and cleared only when c() is true; otherwise the field is kept as
        // it is.
        if (this.billingClient != null && this.billingClient.c()) {
            this.billingClient.b();
            this.billingClient = null;
        }

    };

    /**
     * Purchases are processed only for code 0 with a non-null list; every other code, including 1,
     * disconnects. Each purchase is checked by KotlinIntrinsics.verifyPurchase, an IOException
     * counts as a failure, and failed purchases are skipped.
     */
    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void handlePurchases(BillingResult responseCode, List list) {
        boolean isValid;

        int code = responseCode.a;
        if (code == 0 && list != null) {
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                Purchase it = (Purchase) iterator.next();

                try {
                    isValid = KotlinIntrinsics.verifyPurchase(it.a, it.b);
                } catch (IOException e) {
                    e.toString();

                    isValid = false;
                }
                if (!isValid) {
                    it.toString();
                    continue;
                }

                it.toString();

                // purchaseState 4 maps to 2 and is skipped; any other value, including a missing
                // key (default 1), maps to 1 and is processed.
                byte state = it.c.optInt("purchaseState", 1) != 4 ? (byte) 1 : (byte) 2;
                if (state != 1) {
                    continue;
                }
                // lastPurchase is set only for a purchased (not pending) purchase.
                this.lastPurchase = it;

                // A missing acknowledged key counts as acknowledged. Only an explicit false sends
                // an acknowledgement request, and its answer goes to a TaskDispatcher in mode 18.
                if (this.lastPurchase.c.optBoolean("acknowledged", true)) {
                    s_2.g0(CrashApplication.instance, true);
                } else {
                    // Prefers the token key and falls back to purchaseToken.
                    String purchaseToken = it.c.optString("token", it.c.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    com.android.billingclient.api.a_2 acknowledgeParams = new com.android.billingclient.api.a_2(1, 0);

                    acknowledgeParams.b = purchaseToken;
                    com.android.billingclient.api.d_2 client = this.billingClient;
                    TaskDispatcher storedAffirmation = new TaskDispatcher(this, 18);
                    client.a(acknowledgeParams, storedAffirmation);
                }
            }

        } else if (1 == code) {
            disconnect();
        } else {
            disconnect();
        }
    }

    /**
     * Whether the billing client is there and connected.
     */
    public final boolean isAvailable() {
        return this.billingClient != null && this.billingClient.c();
    }
}
