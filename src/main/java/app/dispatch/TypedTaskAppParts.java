package app.dispatch;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import app.billing.BillingManager;
import callbacks.SubscribeCallback;
import galois.GaloisField;
import galois.GaloisPolynomial;
import http.Request;
import app.lifecycle.TaskDispatcher;
import storage.DatabaseHelper;
import app.upload2.UploadInfo;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.p_2;
import com.facebook.login.s_2;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.b0_2;
import com.jallaren.library.communication.CommunicationManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.gifdecoder.bitmaprecycle.SizedBitmapPool;
import io.grpc.u1_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;
import tasks.ConnectTask;
import tasks.GeofenceResultTask;

/**
 * App kinds of TypedTask whose classes are not in the build yet: kind 14 follows the billing
 * client's setup (app.billing.BillingManager). It returns to TypedTask when that joins (see
 * README.md).
 */
final class TypedTaskAppParts {

    public final void onSetupFinished(i_2 util) {
        // A code of 0 means setup succeeded.
        if (util.a == 0) {
            s_2.Z(CrashApplication.instance, NQSPFManager.EnumJallaRen.isSupportInAppBilling, true);
            // The latch count check lets the success path run at most once per latch.
            if (((BillingManager) this.secondary).setupLatch.getCount() >= 1L) {
                ((BillingManager) this.secondary).setupLatch.countDown();
                ((BillingManager) this.secondary).ready = true;
                Runnable callback = (Runnable) this.primary;
                if (callback != null) {
                    callback.run();
                }
            }
        } else if (((BillingManager) this.secondary).connectLatch.getCount() >= 1L) {
            ((BillingManager) this.secondary).connectLatch.countDown();
            // The unsupported flag is recorded only if the manager still reports itself
            // unavailable after the failure.
            if (!((BillingManager) this.secondary).isAvailable()) {
                s_2.Z(CrashApplication.instance, NQSPFManager.EnumJallaRen.isSupportInAppBilling, false);
            }
        }
    }

}
