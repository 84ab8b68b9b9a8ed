package app.lifecycle;

import android.app.UiModeManager;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.s_2;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.s2_2;
import com.google.android.gms.internal.measurement.zzik;
import com.google.android.gms.internal.measurement.zzjc;
import com.google.android.gms.internal.measurement.zzjv;
import com.google.android.gms.internal.measurement.zzlc;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.j_2;
import com.google.common.reflect.v_2;
import com.google.common.reflect.z_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.iab.omid.library.smaato.adsession.DeviceCategory;
import com.iab.omid.library.smaato.adsession.OutputDeviceStatus;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.fast.PuffSettingsActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.scan.ScanTuple;
import app.billing.BillingCallback;
import app.billing.BillingConnectTask;
import app.billing.BillingManager;
import billing.BillingWorkerTask;
import billing.PurchaseListener;
import app.billing.ui.RemoveAdsDialog;
import app.dispatch.TypedTask;
import location.SettingsResultCallback;
import matrix.BarcodeMatrix;
import processor.ViewStateProcessor;
import trace.Tracing;
import viewstate.OutputDeviceState;
import viewstate.ViewStateJson;
import io.grpc.h1_2;
import io.grpc.internal.k3;
import io.grpc.okhttp.k_2;
import io.grpc.okhttp.m_2;
import io.grpc.okhttp.n_2;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import kotlinx.coroutines.b0_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App kinds of TaskDispatcher whose classes are not in the build yet: billing listeners (kinds
 * 13, 15-20). They return to TaskDispatcher when those join (see README.md).
 */
final class TaskDispatcherAppParts {

    @Override // app.billing.BillingCallback
    public final void onReady() {
        BillingManager billingManager = ((PuffSettingsActivity) this.target).helper;
        BillingConnectTask connectTask = new BillingConnectTask(billingManager, 1);
        if (billingManager.ready) {
            connectTask.run();
        } else {
            com.android.billingclient.api.d_2 billingClient = billingManager.billingClient;
            if (billingClient != null) {
                billingClient.g(new TypedTask(billingManager, connectTask, 14));
            }
        }
    }

    /**
     * Response code 0 is OK. Any other code, or a null result, does nothing. On OK, g0 is called
     * with false whether or not purchases exist.
     */
    public final void handlePurchasesResponse(BillingResult billingResult, List purchaseList) {
        if (billingResult != null && billingResult.a == 0) {
            if (purchaseList == null || purchaseList.isEmpty()) {
                com.facebook.login.s_2.g0(CrashApplication.instance, false);
                return;
            }
            com.facebook.login.s_2.g0(CrashApplication.instance, false);
            for (Purchase purchase : (List<Purchase>) purchaseList) {
                // JSON purchaseState 4 maps to 2; any other value, including a missing one, maps
                // to 1.
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (purchaseState == 1) {
                    JSONObject purchaseJson = purchase.c;
                    // A missing "acknowledged" field counts as true.
                    if (purchaseJson.optBoolean("acknowledged", true)) {
                        // "token" is preferred, with "purchaseToken" as the fallback.
                        String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        com.android.billingclient.api.a_2 acknowledgeParams = new com.android.billingclient.api.a_2(1, 0);
                        acknowledgeParams.b = token;
                        com.android.billingclient.api.d_2 billingClient = ((BillingConnectTask) this.target).manager.billingClient;
                        // A missing billing client ends the loop, and the remaining purchases are
                        // not sent.
                        if (billingClient == null) {
                            return;
                        } else {
                            billingClient.a(acknowledgeParams, new TaskDispatcher(this, 19));
                        }
                    }
                }
            }
        }
    }

    @Override // billing.PurchaseListener
    public final void onPurchases(ArrayList purchases) {
        ArrayList skus = ((Purchase) purchases.get(0)).a();
        ((PuffSettingsActivity) this.target).sku = (String) skus.get(0);
    }

    public final void onBillingResultStatus(BillingResult billingResult) {
        // Kind 18 needs a non-null result. On OK it appends lastPurchase, passes the whole pending
        // list to the listener, then calls g0 with true. Other kinds accept null and only call g0
        // on OK.
        if (this.kind != 18) {
            if (billingResult != null && billingResult.a == 0) {
                com.facebook.login.s_2.g0(CrashApplication.instance, true);
            }
        } else if (billingResult.a == 0) {
            BillingManager billingManager = (BillingManager) this.target;
            billingManager.pendingPurchases.add(billingManager.lastPurchase);
            ((BillingManager) this.target).listener.onPurchases(((BillingManager) this.target).pendingPurchases);
            com.facebook.login.s_2.g0(CrashApplication.instance, true);
        }
    }

    public final void onPurchaseUpdate(BillingResult billingResult, List list) {
        // Kind 15 stores the list on the dialog and posts a UI update, but only on OK with a
        // non-null list. Other kinds forward any non-null result that has a non-empty list without
        // checking its code.
        if (this.kind != 15) {
            if (billingResult != null) {
                if (list == null || list.size() == 0) {
                    return;
                }
                ((TaskDispatcher) ((BillingWorkerTask) this.target).target).onPurchaseUpdate(billingResult, list);
                return;
            }
            Log.e("BillingManager", "Got an error response trying to query subscription purchases");
            if (list == null) {
                Log.e("BillingManager", "Purchase is null");
                return;
            } else {
                Log.e("BillingManager", "Purchase is empty");
                return;
            }
        }
        if (billingResult.a != 0 || list == null) {
            return;
        }
        RemoveAdsDialog removeAdsDialog = (RemoveAdsDialog) ((TaskDispatcher) this.target).target;
        removeAdsDialog.purchases = list;
        removeAdsDialog.activity.runOnUiThread(new a0_2(this, 26));
    }


    public TaskDispatcher(PuffSettingsActivity activity) {
        this(activity, 13);
    }

}
