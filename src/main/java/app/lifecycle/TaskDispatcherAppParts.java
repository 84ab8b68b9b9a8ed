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
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.scan.ScanTuple;
import app.billing.BillingCallback;
import app.billing.BillingConnectTask;
import app.billing.BillingManager;
import billing.BillingWorkerTask;
import billing.PurchaseListener;
import app.junk.ui.FileGroup;
import app.billing.ui.RemoveAdsDialog;
import app.dispatch.TypedTask;
import junk.JunkFileItem;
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
 * App kinds of TaskDispatcher whose classes are not in the build yet: the junk-size refresher
 * (kind 22). It returns to TaskDispatcher when those join (see README.md).
 */
final class TaskDispatcherAppParts {

    /**
     * formatSize returns two display parts, shown in the number and unit text views respectively.
     */
    public final void updateJunkSizeDisplay() {
        JunkCleanActivity junkCleanActivity = (JunkCleanActivity) this.target;
        long totalSize = 0;
        for (int i = 0; i < junkCleanActivity.groups.size(); i++) {
            totalSize += ((FileGroup) junkCleanActivity.groups.get(i)).getCheckedSize();
        }
        junkCleanActivity.selectedSize = totalSize;
        String[] sizeParts = JunkFileItem.formatSize(junkCleanActivity.selectedSize);
        junkCleanActivity.memoryNumberText.setText(sizeParts[0]);
        junkCleanActivity.memoryMbText.setText(sizeParts[1]);
    }
}
