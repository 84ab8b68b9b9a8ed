/*
 * Holds a dispatcher whose kind picks what target is and how each method uses it. Field-writing
 * methods forward a field number and value to a zzjc output. accept() runs a location call against
 * a TaskCompletionSource. getViewState fills a JSON state from a view or the UI mode. Other
 * methods choose a port for a channel builder, resolve type variables through a map, write stream
 * headers, or replay queued lifecycle tasks. Constructors set kind and target together, and
 * methods cast target to the type their kind expects, so a call made on a dispatcher of another
 * kind fails with a ClassCastException.
 */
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
 * Library code that the renamer merged into TaskDispatcher. No app code uses it; it needs that
 * library's internal classes, so it stays out of the build (see README.md).
 */
final class TaskDispatcherLibraryParts {

    /**
     * Kind 2 wraps a zzjc output. A null output throws NullPointerException before target is set,
     * and output.a is pointed back at this dispatcher, so the two reference each other.
     */
    public TaskDispatcher(zzjc output) {
        this.kind = 2;
        Charset charset = zzjv.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.a = this;
    }

    /**
     * Passes the builder on with 27 as the kind.
     */
    public TaskDispatcher(k_2 channelBuilder) {
        this(channelBuilder, 27);
    }

    /**
     * Kind 29 copies source.b into a String array of the same size; an empty b gives an empty
     * array.
     */
    public TaskDispatcher(p_2 source) {
        this.kind = 29;
        List list = source.b;
        this.target = (String[]) list.toArray(new String[list.size()]);
    }

    @Override
    public final void accept(Object api, Object callback) throws RemoteException {
        // Kind 4 passes target as a Location to zzJ and completes the callback with null. Kind 5
        // hands target as a LocationSettingsRequest to zzL with a SettingsResultCallback wrapping
        // the callback, which then holds the completion. Every other kind completes the callback
        // at once with zzz's result for the client's context attribution tag.
        int kind = this.kind;
        if (kind != 4) {
            if (kind != 5) {
                FusedLocationProviderClient fusedLocationProviderClient = (FusedLocationProviderClient) this.target;
                ((TaskCompletionSource) callback).setResult(((zzaz) api).zzz(fusedLocationProviderClient.getContextAttributionTag()));
                return;
            } else {
                ((zzaz) api).zzL((LocationSettingsRequest) this.target, new SettingsResultCallback((TaskCompletionSource) callback), null);
                return;
            }
        }
        Location location = (Location) this.target;
        zzaz client = (zzaz) api;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) callback;
        client.zzJ(location);
        taskCompletionSource.setResult(null);
    }

    public final JSONObject getViewState(View view) {
        int kind = this.kind;
        boolean noOutputDevice = false;
        // Any kind but 10 reports the view's screen position and size, or zero bounds for a null
        // view. Kind 10 ignores the view.
        if (kind != 10) {
            if (view == null) {
                return ViewStateJson.fromBounds(0, 0, 0, 0);
            }
            int width = view.getWidth();
            int height = view.getHeight();
            // target must be an int[] of at least two entries, which getLocationOnScreen fills
            // with x then y. The same array is reused on every call.
            view.getLocationOnScreen((int[]) this.target);
            int[] location = (int[]) this.target;
            return ViewStateJson.fromBounds(location[0], location[1], width, height);
        }
        JSONObject state = ViewStateJson.fromBounds(0, 0, 0, 0);
        OutputDeviceStatus outputDeviceStatus = OutputDeviceState.status;
        UiModeManager uiModeManager = com.facebook.login.s_2.h_3;
        DeviceCategory deviceCategory = DeviceCategory.OTHER;
        // Without a UiModeManager the category stays OTHER.
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            // In the platform's constants, mode type 1 is UI_MODE_TYPE_NORMAL and 4 is
            // UI_MODE_TYPE_TELEVISION.
            if (currentModeType == 1) {
                deviceCategory = DeviceCategory.MOBILE;
            } else {
                deviceCategory = currentModeType == 4 ? DeviceCategory.CTV : DeviceCategory.OTHER;
            }
        }
        // Only a CTV device uses the stored status. For example, a phone (mode 1) gets UNKNOWN, so
        // noOutputDevice stays false, while a television whose stored status is NOT_DETECTED gives
        // true.
        OutputDeviceStatus status = deviceCategory == DeviceCategory.CTV ? outputDeviceStatus : OutputDeviceStatus.UNKNOWN;
        switch (status) {
            case NOT_DETECTED:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // A failed put is logged through b0_2.c, and the state is returned regardless.
        try {
            state.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            b0_2.c("Error with setting output device status", e);
        }
        return state;
    }

    /**
     * Kind 2 always reports 1; other kinds ask the zzik target through zzb().
     */
    public final int getSerializedSize() {
        switch (this.kind) {
            case 2:
                return 1;
            default:
                return ((zzik) this.target).zzb();
        }
    }

    @Override
    public final int d() {
        int port;
        k_2 channelBuilder = (k_2) this.target;
        // g's ordinal is looked up in a switch table: table value 1 gives 80, 2 gives 443, and any
        // other value throws an AssertionError naming g.
        switch (io.grpc.okhttp.g.$SwitchMap$io$grpc$okhttp$OkHttpChannelBuilder$NegotiationType[channelBuilder.g.ordinal()]) {
            case 1:
                port = 80;
                break;
            case 2:
                port = 443;
                break;
            default:
                throw new AssertionError(channelBuilder.g + " not handled");
        }
        return port;
    }

    /**
     * The kind argument is ignored, so the result is always kind 29, as with the one-argument
     * constructor.
     */
    public TaskDispatcher(p_2 source, int kind) {
        this(source);
    }

    public final Type resolveTypeVariable(TypeVariable typeVariable) {
        // Each resolution starts with a fresh f_2 built from the variable and this dispatcher,
        // which is passed down as guardedTable.
        return resolveTypeVariableIn(typeVariable, new com.google.common.reflect.f_2(typeVariable, this));
    }

    public Type resolveTypeVariableIn(TypeVariable typeVariable, com.google.common.reflect.f_2 guardedTable) {
        // target is an ImmutableMap keyed by g wrappers of variables. A hit is resolved further
        // through j_2.b rather than returned directly.
        Type type = (Type) ((ImmutableMap) this.target).get(new com.google.common.reflect.g(typeVariable));
        if (type == null) {
            Type[] bounds = typeVariable.getBounds();
            if (bounds.length == 0) {
                return typeVariable;
            }
            Type[] resolvedBounds = new j_2(guardedTable).c(bounds);
            // When v_2.a holds and the resolved bounds equal the originals, the same variable is
            // returned. Otherwise z_2.e builds one with the same declaration, the same name and
            // the resolved bounds.
            return (v_2.a && Arrays.equals(bounds, resolvedBounds)) ? typeVariable : z_2.e(typeVariable.getGenericDeclaration(), typeVariable.getName(), resolvedBounds);
        }
        return new j_2(guardedTable).b(type);
    }

    public final void writeHeadersAndData(h1_2 headers, byte[] payload) {
        Tracing.begin();
        try {
            // The path is a slash plus the target's m.b. With a payload, t is set and a question
            // mark plus the payload encoded by d_2.d.c is appended.
            String path = "/" + ((n_2) this.target).m.b;
            if (payload != null) {
                ((n_2) this.target).t = true;
                path = path + "?" + com.google.common.io.d_2.d.c(payload);
            }
            // Headers and path are written while holding q.w.
            synchronized (((n_2) this.target).q.w) {
                m_2.k(((n_2) this.target).q, headers, path);
            }
        } catch (Throwable thrown) {
            // A throwable from the closing trace step is attached as suppressed, so the original
            // one is what propagates.
            try {
                Tracing.impl.getClass();
            } catch (Throwable suppressed) {
                thrown.addSuppressed(suppressed);
            }
            throw thrown;
        }
        Tracing.impl.getClass();
    }

    @Override // com.google.android.gms.dynamic.OnDelegateCreatedListener
    public final void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        // helper.a is set before the loop, so it is already in place while each queued task runs.
        // Tasks run in list order.
        DeferredLifecycleHelper helper = (DeferredLifecycleHelper) this.target;
        helper.a = lifecycleDelegate;
        for (LifecycleTask task : (LinkedList<LifecycleTask>) helper.c) {
            LifecycleDelegate delegate = ((DeferredLifecycleHelper) this.target).a;
            task.dispatchLifecycle();
        }
        ((DeferredLifecycleHelper) this.target).c.clear();
        ((DeferredLifecycleHelper) this.target).b = null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves as it came, checked or not.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * A message that is not a zzlc throws ClassCastException before anything is written.
     */
    public final void writeMessageWithSerializer(int fieldNumber, s2_2 schema, Object message) {
        ((zzjc) this.target).a(fieldNumber, (zzlc) message, schema);
    }

    /**
     * Each write method below forwards to one zzjc overload picked by parameter types, and several
     * share one. For example, int32 and enum both call zza(int, int), and int64 and uint64 both
     * call zza(int, long).
     */
    public final void writeInt32Field(int fieldNumber, int value) throws IOException {
        ((zzjc) this.target).zza(fieldNumber, value);
    }

    public final void writeFixed32Field(int fieldNumber, int value) throws IOException {
        ((zzjc) this.target).zzk(fieldNumber, value);
    }

    public final void writeInt64Field(int fieldNumber, long value) throws IOException {
        ((zzjc) this.target).zza(fieldNumber, value);
    }

    public final void writeFixed64Field(int fieldNumber, long value) throws IOException {
        ((zzjc) this.target).zzh(fieldNumber, value);
    }

    /**
     * Unlike the other write methods, this takes the value first and the field number second.
     */
    public final void writeFloatField(float value, int fieldNumber) throws IOException {
        ((zzjc) this.target).zzb(fieldNumber, value);
    }

    public final void writeDoubleField(int fieldNumber, double value) throws IOException {
        ((zzjc) this.target).zzb(fieldNumber, value);
    }

    public final void writeBoolField(int fieldNumber, boolean value) throws IOException {
        ((zzjc) this.target).zza(fieldNumber, value);
    }

    public final void writeUInt32Field(int fieldNumber, int value) throws IOException {
        ((zzjc) this.target).zzd(fieldNumber, value);
    }

    public final void writeEnumField(int fieldNumber, int value) throws IOException {
        ((zzjc) this.target).zza(fieldNumber, value);
    }

    public final void writeSInt32Field(int fieldNumber, int value) throws IOException {
        ((zzjc) this.target).zzb(fieldNumber, value);
    }

    public final void writeSFixed32Field(int fieldNumber, int value) throws IOException {
        ((zzjc) this.target).zzb(fieldNumber, value);
    }

    public final void writeUInt64Field(int fieldNumber, long value) throws IOException {
        ((zzjc) this.target).zza(fieldNumber, value);
    }

    public final void writeUInt64Field2(int fieldNumber, long value) throws IOException {
        ((zzjc) this.target).zzb(fieldNumber, value);
    }

    public final void writeSInt64Field(int fieldNumber, long value) throws IOException {
        ((zzjc) this.target).zzb(fieldNumber, value);
    }

    public final void writeMessageField(int fieldNumber, zzik bytes) throws IOException {
        ((zzjc) this.target).zza(fieldNumber, bytes);
    }

    /**
     * The group body written by schema.d into output.a is bracketed by zzc calls with 3 before and
     * 4 after, both for the same field number.
     */
    public final void writeGroupField(int fieldNumber, s2_2 schema, Object message) throws IOException {
        zzjc output = (zzjc) this.target;
        zzlc group = (zzlc) message;
        output.zzc(fieldNumber, 3);
        schema.d(group, output.a);
        output.zzc(fieldNumber, 4);
    }

    /**
     * A zzik value goes to zzb, and anything else is cast to zzlc for zza.
     */
    public final void writeObjectField(int fieldNumber, Object value) {
        try {
            if (value instanceof zzik) {
                ((zzjc) this.target).zzb(fieldNumber, (zzik) value);
            } else {
                ((zzjc) this.target).zza(fieldNumber, (zzlc) value);
            }
        } catch (Throwable thrown) {
            // Any throwable, including a ClassCastException for a value of neither type, is
            // rethrown unchanged through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }
}
