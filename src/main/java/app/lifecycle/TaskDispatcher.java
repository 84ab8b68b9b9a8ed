/*
 * Multipurpose callback object whose kind, fixed at construction, decides what target holds and
 * which methods apply. Depending on kind, target is a Vector used as a depth-first stack of
 * directory scan entries, a String[] of name/value pairs printed by toString, a junk-clean screen
 * whose checked sizes are totalled, or a welcome screen receiving the install referrer. It can
 * also be a billing object; billing steps chain through purchase queries, acknowledgements and UI
 * updates. Those steps create further instances with other kinds and pass this one along as
 * target, so results flow from dispatcher to dispatcher. Most methods cast target without checking
 * kind, so each must only be called on an instance of the matching kind.
 */
package app.lifecycle;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.s_2;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.fast.PuffSettingsActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.scan.ScanTuple;
import app.billing.BillingCallback;
import app.billing.BillingConnectTask;
import app.billing.BillingManager;
import app.billing.WorkerTask;
import app.billing.ui.RemoveAdsDialog;
import app.dispatch.TypedTask;

import app.junk.model.JunkFileItem;
import app.junk.ui.FileGroup;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class TaskDispatcher implements BillingCallback, InstallReferrerStateListener, s_2, b_2, PurchasesResponseListener {
    /**
     * The runtime type of this role-specific object depends on kind and on which constructor ran.
     */
    public Object target;
    /**
     * Selects the behaviour of toString, onBillingResultStatus and onPurchaseUpdate, and what the
     * one-argument constructor puts in target.
     */
    public int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
        // Kind 11 gets int[2], kind 9 an EAN13Writer for b, kind 24 the Vector scan stack, and
        // kind 25 keeps target null. Any other kind gets an empty ImmutableMap.
        if (kind != 11) {
            if (kind == 9) {
                this.target = new EAN13Writer();
                return;
            }
            if (kind == 24) {
                this.target = new Vector<>();
                return;
            } else {
                if (kind != 25) {
                    this.target = ImmutableMap.of();
                    return;
                }
                return;
            }
        }
        this.target = new int[2];
    }

    /**
     * Uses kind 25, which leaves target null.
     */
    public TaskDispatcher() {
        this(25);
    }

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Pushes one directory's children onto the front of the Vector, files ahead of subdirectories.
     * Each child gets code + 1, and only directories are marked enabled, so only they get expanded
     * later. Files go to index 0 and directories to index fileCount, just past the files added so
     * far. Example: listing f1, d1, f2 gives [f1], then [f1, d1], then [f2, f1, d1].
     */
    public final void scanDirectory(ScanTuple scanTuple) {
        try {
            String path = scanTuple.value;
            File[] files = new File(path).listFiles();
            // listFiles returns null when the path is not a readable directory; the entry then
            // adds nothing.
            if (files == null) {
                return;
            }
            int length = files.length;
            int code = scanTuple.code;
            int fileCount = 0;
            int index = 0;
            while (index < length) {
                File file = files[index];
                if (!file.isDirectory()) {
                    ((Vector) this.target).insertElementAt(new ScanTuple(code + 1, file.getAbsolutePath(), false), 0);
                    fileCount++;
                } else if (file.isDirectory()) {
                    ((Vector) this.target).insertElementAt(new ScanTuple(code + 1, file.getAbsolutePath(), true), fileCount);
                }
                index++;
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and entries inserted before it stay in the
            // Vector.
            e.printStackTrace();
        }
    }

    /**
     * Pops the front entry and, if it is a directory, expands it at once, so its children come out
     * next. This gives a depth-first walk from whatever entries were pushed. It returns null when
     * the Vector is empty, which ends the walk.
     */
    public final ScanTuple takeNextScanItem() {
        if (((Vector) this.target).size() == 0) {
            return null;
        }
        ScanTuple scanTuple = (ScanTuple) ((Vector) this.target).elementAt(0);
        ((Vector) this.target).remove(0);
        if (scanTuple.enabled) {
            scanDirectory(scanTuple);
        }
        return scanTuple;
    }

    @Override
    public final String toString() {
        // Only kind 29 has custom text: target is read as alternating names and values, one "name:
        // value" line per pair. pairCount rounds down, so {"a","1","b"} prints just "a: 1\n" and
        // the trailing name is dropped.
        int kind = this.kind;
        if (kind != 29) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder();
        int pairCount = ((String[]) this.target).length / 2;
        for (int pair = 0; pair < pairCount; pair++) {
            String value = null;
            int nameIndex = pair * 2;
            builder.append((nameIndex >= 0 && nameIndex < ((String[]) this.target).length) ? ((String[]) this.target)[nameIndex] : null);
            builder.append(": ");
            int valueIndex = nameIndex + 1;
            if (valueIndex >= 0 && valueIndex < ((String[]) this.target).length) {
                value = ((String[]) this.target)[valueIndex];
            }
            builder.append(value);
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * formatSizeParts returns two display parts, shown in the number and unit text views
     * respectively.
     */
    public final void updateJunkSizeDisplay() {
        // Recomputes the total from every group's checked size on each call instead of adjusting a
        // running value, so the result depends only on the current check states. No groups gives
        // 0.
        JunkCleanActivity junkCleanActivity = (JunkCleanActivity) this.target;
        long totalSize = 0;
        for (int i = 0; i < junkCleanActivity.groups.size(); i++) {
            totalSize += ((FileGroup) junkCleanActivity.groups.get(i)).getCheckedSize();
        }
        junkCleanActivity.selectedSize = totalSize;
        String[] sizeParts = JunkFileItem.formatSizeParts(junkCleanActivity.selectedSize);
        junkCleanActivity.memoryNumberText.setText(sizeParts[0]);
        junkCleanActivity.memoryMbText.setText(sizeParts[1]);
    }

    /**
     * Empty, because the connection is ended in onInstallReferrerSetupFinished.
     */
    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // Only code 0 (OK) reads the referrer. Any other code, or a caught RemoteException, falls
        // through to endConnection, which closes the client once setup has finished.
        if (responseCode == 0) {
            try {
                String installReferrer = ((WelcomeActivity) this.target).installReferrerClient.getInstallReferrer().getInstallReferrer();
                // Decoding happens only when "%3D", an encoded '=', appears, so that parseQuery
                // can find key=value pairs. On UnsupportedEncodingException the undecoded string
                // is parsed.
                if (installReferrer.contains("%3D")) {
                    try {
                        installReferrer = URLDecoder.decode(installReferrer, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Map queryParameters = WelcomeActivity.parseQuery(installReferrer);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CrashApplication.instance);
                Bundle bundle = new Bundle();
                // Each UTM value goes into the event bundle only when non-empty, so a missing key
                // is left out instead of being logged as an empty string.
                String source = (String) queryParameters.get("utm_source");
                if (!TextUtils.isEmpty(source)) {
                    bundle.putString("utm_source", source);
                }
                String campaign = (String) queryParameters.get("utm_campaign");
                if (!TextUtils.isEmpty(campaign)) {
                    bundle.putString("utm_campaign", campaign);
                }
                String medium = (String) queryParameters.get("utm_medium");
                if (!TextUtils.isEmpty(medium)) {
                    bundle.putString("utm_medium", medium);
                }
                // Only the exact lower-case pair, source "google" with medium "cpc", triggers the
                // Z call with plans and true.
                if (source != null && medium != null && source.equals("google") && medium.equals("cpc")) {
                    com.facebook.login.s_2.Z((WelcomeActivity) this.target, NQSPFManager.EnumJallaRen.plans, true);
                }
                // The event is logged even when none of the three values was found, with an empty
                // bundle.
                firebaseAnalytics.logEvent("installReferrer", bundle);
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        }
        ((WelcomeActivity) this.target).installReferrerClient.endConnection();
    }

    @Override // app.billing.BillingCallback
    public final void onReady() {
        // If the manager is already ready, the connect task runs at once on this thread. Otherwise
        // it is wrapped in a kind-14 TypedTask and given to the client's g, and with no client
        // nothing runs.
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
     * with false whether or not purchases exist; an acknowledged purchase sets it back to true
     * through kind 19.
     */
    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void handlePurchasesResponse(BillingResult billingResult, List purchaseList) {
        if (billingResult != null && billingResult.a == 0) {
            if (purchaseList == null || purchaseList.isEmpty()) {
                com.facebook.login.s_2.g0(CrashApplication.instance, false);
                return;
            }
            com.facebook.login.s_2.g0(CrashApplication.instance, false);
            for (Purchase purchase : (List<Purchase>) purchaseList) {
                // A purchaseState of 4 maps to 2 and is skipped; any other value, or a missing
                // field (default 1), maps to 1 and is processed. A missing "acknowledged" field
                // counts as true.
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (purchaseState == 1) {
                    JSONObject purchaseJson = purchase.c;
                    if (purchaseJson.optBoolean("acknowledged", true)) {
                        // The token is read from "token", falling back to "purchaseToken".
                        String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        com.android.billingclient.api.a_2 acknowledgeParams = new com.android.billingclient.api.a_2(1, 0);
                        acknowledgeParams.b = token;
                        com.android.billingclient.api.d_2 billingClient = ((BillingConnectTask) this.target).manager.billingClient;
                        // Without a client the method returns, so later purchases in the list are
                        // not handled.
                        if (billingClient == null) {
                            return;
                        } else {
                            // The kind-19 result handler receives this dispatcher as its target.
                            billingClient.a(acknowledgeParams, new TaskDispatcher(this, 19));
                        }
                    }
                }
            }
        }
    }

    @Override // app.billing.BillingCallback
    public final void onPurchases(ArrayList purchases) {
        // Expects at least one purchase with at least one SKU; the first SKU of the first purchase
        // becomes the activity's sku.
        ArrayList skus = ((Purchase) purchases.get(0)).a();
        ((PuffSettingsActivity) this.target).sku = (String) skus.get(0);
    }

    @Override // com.android.billingclient.api.b_2
    public final void onBillingResultStatus(BillingResult billingResult) {
        // On code 0, kind 18 adds the manager's lastPurchase to pendingPurchases and hands the
        // whole list to the listener before calling g0 with true. Other kinds, such as 19, only
        // call g0 with true on code 0.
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

    @Override // com.android.billingclient.api.s_2
    public final void onPurchaseUpdate(BillingResult billingResult, List list) {
        // Kind 15 stores the list on the dialog and posts a UI update, but only on OK with a
        // non-null list. Other kinds (17) forward any non-null result that has a non-empty list
        // without checking its code, to the kind-15 dispatcher that the query task carries.
        if (this.kind != 15) {
            if (billingResult != null) {
                if (list == null || list.size() == 0) {
                    return;
                }
                ((TaskDispatcher) ((WorkerTask) this.target).payload).onPurchaseUpdate(billingResult, list);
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
        // Kind 15's target is another dispatcher whose own target is the dialog. The list is
        // stored on the dialog before the UI-thread task is posted.
        if (billingResult.a != 0 || list == null) {
            return;
        }
        RemoveAdsDialog removeAdsDialog = (RemoveAdsDialog) ((TaskDispatcher) this.target).target;
        removeAdsDialog.purchases = list;
        removeAdsDialog.activity.runOnUiThread(new a0_2(this, 26));
    }

    /**
     * Kind 13 wraps the settings activity, which is the type onReady and onPurchases cast target
     * to.
     */
    public TaskDispatcher(PuffSettingsActivity activity) {
        this(activity, 13);
    }

    /**
     * Encodes UPC-A by prefixing "0" and writing EAN-13 with the kind-9 EAN13Writer, since a UPC-A
     * code is an EAN-13 code with a leading zero. For example, "012345678905" is written as
     * "0012345678905". Any other format throws IllegalArgumentException.
     */
    public final BitMatrix b(String contents, BarcodeFormat format, int width, int height, Map map) {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        return ((EAN13Writer) this.target).encode("0".concat(String.valueOf(contents)), BarcodeFormat.EAN_13, width, height, map);
    }
}
