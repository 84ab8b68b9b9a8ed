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
import com.ixvenex.antivirus.util.NQSPFManager;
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
 * App kinds of TypedTask whose classes are not in the build yet: kind 12 writes the cloud
 * lookup's APK records (storage.DatabaseHelper), kind 14 follows the billing client's setup
 * (app.billing.BillingManager). They return to TypedTask when those join (see README.md).
 */
final class TypedTaskAppParts {

    public TypedTask(Context context) {
        this.kind = 12;
        this.primary = context.getApplicationContext();
        this.secondary = new DatabaseHelper((Context) this.primary);
    }

    public final void saveApkInfo(UploadInfo info) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.secondary;
        // Fails once closeDatabase() has cleared the helper.
        if (databaseHelper == null) {
            throw new IllegalStateException();
        }
        // Empty version fields get fixed defaults before either the insert or the update uses
        // them.
        if (TextUtils.isEmpty(info.versionName)) {
            info.versionName = "nq.1";
        }
        if (TextUtils.isEmpty(info.versionCode)) {
            info.versionCode = "1";
        }
        // The existence query and the following insert or update both run under the shared lock,
        // so they happen together for code that also locks on DatabaseHelper.lock.
        synchronized (DatabaseHelper.lock) {
            Cursor cursor = null;
            boolean exists;
            try {
                cursor = databaseHelper.database.rawQuery("select * from cloudapkinfo where serverId=? and apkname=?",
                        new String[]{info.serverId, info.apkName});
                exists = cursor.moveToNext();
            } catch (Exception e) {
                exists = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!exists) {
                databaseHelper.database.execSQL("insert into cloudapkinfo (serverId,apkname,security,wanted,virusName,score,cntUniq,Note,Reason,Advice,versionCode,versionName,rsa,size,cnt,rclass,dclass) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{info.serverId, info.apkName, info.security, info.wanted, info.virusName, null, null,
                        null, info.reason, null, info.versionCode, info.versionName, info.rsa, info.size, null,
                        info.rclass, info.dclass});
            } else {
                // On update, only fields with content are written, so empty or null values keep
                // what is stored.
                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(info.security)) {
                    values.put("security", info.security);
                }
                if (!TextUtils.isEmpty(info.wanted)) {
                    values.put("wanted", info.wanted);
                }
                if (!TextUtils.isEmpty(info.virusName)) {
                    values.put("virusName", info.virusName);
                }
                if (!TextUtils.isEmpty(null)) {
                    values.put("score", (String) null);
                }
                if (!TextUtils.isEmpty(null)) {
                    values.put("cnt", (String) null);
                }
                if (!TextUtils.isEmpty(null)) {
                    values.put("cntUniq", (String) null);
                }
                if (!TextUtils.isEmpty(null)) {
                    values.put("Note", (String) null);
                }
                if (!TextUtils.isEmpty(info.reason)) {
                    values.put("Reason", info.reason);
                }
                if (!TextUtils.isEmpty(null)) {
                    values.put("Advice", (String) null);
                }
                if (!TextUtils.isEmpty(info.versionCode)) {
                    values.put("versionCode", info.versionCode);
                }
                if (!TextUtils.isEmpty(info.versionName)) {
                    values.put("versionName", info.versionName);
                }
                byte[] rsa = info.rsa;
                if (rsa != null) {
                    values.put("rsa", rsa);
                }
                String rclass = info.rclass;
                if (rclass != null) {
                    values.put("rclass", rclass);
                }
                String dclass = info.dclass;
                if (dclass != null) {
                    values.put("dclass", dclass);
                }
                databaseHelper.database.update("cloudapkinfo", values, "serverId=? and apkname=?",
                        new String[]{info.serverId, info.apkName});
            }
        }
    }

    public final void closeDatabase() {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.secondary;
        if (databaseHelper != null) {
            synchronized (DatabaseHelper.lock) {
                try {
                    SQLiteDatabase database = databaseHelper.database;
                    if (database != null) {
                        if (database.isOpen()) {
                            databaseHelper.database.close();
                        }
                        databaseHelper.database = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // After this, saveApkInfo throws IllegalStateException, and a second close is a no-op.
            this.secondary = null;
        }
    }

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
