/*
 * Packs several unrelated jobs into one class: the integer kind picks the job, and the untyped
 * primary and secondary fields carry its state. Each constructor fills those fields for one kind,
 * for example counters, bitmap-pool and linked-map holders, a binder-backed messenger or a
 * database helper. The methods cast the fields back to the types their kind stored, so calling one
 * on the wrong kind fails with a ClassCastException or NullPointerException. For the database
 * kind, saveApkInfo works only until closeDatabase clears secondary.
 */
package app.dispatch;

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
import app.lifecycle.TaskDispatcher;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.facebook.login.s_2;
import com.google.android.gms.cloudmessaging.zzd;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.NQSPFManager;
import app.upload2.UploadInfo;
import com.jallaren.library.communication.CommunicationManager;
import storage.DatabaseHelper;
import com.ixvenex.gifdecoder.bitmaprecycle.SizedBitmapPool;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;


public final class TypedTask implements BillingClientStateListener {
    public static TypedTask instance;
    /**
     * Selects which field layout the constructors build and which switch branch
     * setImageIfTagMatches and toString take.
     */
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * The second argument is ignored, and primary and secondary stay null.
     */
    public TypedTask(int typeLabel, int unused) {
        this.kind = typeLabel;
    }

    public TypedTask(int typeLabel, Object obj, Object obj2) {
        this.kind = typeLabel;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Stores the objects in the reverse order of the previous constructor: the first becomes
     * secondary and the second primary.
     */
    public TypedTask(Object obj, Object obj2, int typeLabel) {
        this.kind = typeLabel;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Kind 1 breaks out of the switch so only the final assignment runs, leaving primary null and
     * secondary a new HashMap; every other case returns early.
     */
    public TypedTask(int typeLabel) {
        this.kind = typeLabel;
        Object obj;
        switch (typeLabel) {
            case 1:
                obj = new HashMap();
                break;
            case 9:
                // Kind 9 chains two dispatchers, building the secondary one around the primary
                // one.
                obj = new TaskDispatcher(11);
                this.primary = obj;
                this.secondary = new TaskDispatcher((TaskDispatcher) obj, 10);
                return;
            case 18:
                this.primary = null;
                this.secondary = null;
                return;
            case 19:
                this.primary = new SizedBitmapPool();
                // Kind 19 nests a kind-20 task as secondary, which toString prints through that
                // task's own kind-20 branch.
                this.secondary = new TypedTask(20);
                return;
            case 20:
                this.primary = new CommunicationManager(6);
                this.secondary = new HashMap();
                return;
            case 27:
                this.primary = new AtomicLong();
                this.secondary = new AtomicLong();
                return;
            // Any kind without its own case gets an empty ArrayList as secondary.
            default:
                this.primary = "";
                this.secondary = new ArrayList();
                return;
        }
        this.secondary = obj;
    }

    /**
     * Both branches act alike: the drawable is set only when the view's tag is the very String
     * object held in primary, because == compares references rather than contents; otherwise the
     * view is left unchanged.
     */
    public final void setImageIfTagMatches(ImageView imageView, Drawable drawable) {
        switch (this.kind) {
            case 15:
                if (imageView.getTag() == (String) this.primary) {
                    imageView.setImageDrawable(drawable);
                    return;
                }
                return;
            default:
                if (imageView.getTag() == (String) this.primary) {
                    imageView.setImageDrawable(drawable);
                    return;
                }
        }
    }

    /**
     * Only valid for kind 27, whose constructor stores two AtomicLongs; it zeroes both.
     */
    public final void reset() {
        ((AtomicLong) this.primary).set(0);
        ((AtomicLong) this.secondary).set(0);
    }

    /**
     * Accepts only two binder interfaces, so afterwards exactly one of primary (a Messenger) and
     * secondary (a zzd) is non-null.
     */
    public TypedTask(IBinder iBinder) throws RemoteException {
        this.kind = 2;
        String str = iBinder.getInterfaceDescriptor();
        if (Objects.equals(str, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if (Objects.equals(str, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new zzd(iBinder);
            this.primary = null;
        } else {
            // Any other descriptor, including null, is logged and rejected with RemoteException,
            // so no half-built task is returned.
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(str)));
            throw new RemoteException();
        }
    }

    public TypedTask(CommunicationManager communicationManager) {
        this.kind = 10;
        this.secondary = communicationManager;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 19:
                // Kind 19 prints its nested kind-20 task.
                return "AttributeStrategy:\n  " + (TypedTask) this.secondary;
            case 20:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean z = false;
                // Walk the circular list starting after the head entry.
                CommunicationManager communicationManager = (CommunicationManager) ((CommunicationManager) this.primary).handler;
                while (!communicationManager.equals((CommunicationManager) this.primary)) {
                    z = true;
                    sb.append('{');
                    sb.append(communicationManager.communicationCache);
                    sb.append(':');
                    List list = (List) communicationManager.communicationClasses;
                    // Prints the entry's list size, or 0 when no list is attached.
                    sb.append(list != null ? list.size() : 0);
                    sb.append("}, ");
                    communicationManager = (CommunicationManager) communicationManager.handler;
                }
                // Trims the trailing ", " after the last entry; for example, entries a with 3
                // items and b with 1 give "GroupedLinkedMap( {a:3}, {b:1} )".
                if (z) {
                    int tmpDeclKey11 = sb.length();
                    sb.delete(tmpDeclKey11 - 2, tmpDeclKey11);
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onSetupFinished(BillingResult util) {
        // When util.a is 0, s_2.Z is called with the isSupportInAppBilling key and true.
        if (util.a == 0) {
            s_2.Z(CrashApplication.instance, NQSPFManager.EnumJallaRen.isSupportInAppBilling, true);
            // The count check means only the first success releases setupLatch, sets ready and
            // runs the Runnable in primary; later successes only repeat the s_2.Z call.
            if (((BillingManager) this.secondary).setupLatch.getCount() >= 1L) {
                ((BillingManager) this.secondary).setupLatch.countDown();
                ((BillingManager) this.secondary).ready = true;
                Runnable callback = (Runnable) this.primary;
                // primary may be null when no follow-up action was supplied.
                if (callback != null) {
                    callback.run();
                }
            }
        } else if (((BillingManager) this.secondary).connectLatch.getCount() >= 1L) {
            ((BillingManager) this.secondary).connectLatch.countDown();
            if (!((BillingManager) this.secondary).isAvailable()) {
                s_2.Z(CrashApplication.instance, NQSPFManager.EnumJallaRen.isSupportInAppBilling, false);
            }
        }
    }
    public TypedTask(Context context) {
        this.kind = 12;
        // Ties the helper to the application context instead of whichever context was passed in.
        this.primary = context.getApplicationContext();
        this.secondary = new DatabaseHelper((Context) this.primary);
    }

    /**
     * Inserts or updates one cloudapkinfo row keyed by serverId = info.model and apkname =
     * info.deviceId; once closeDatabase has run, secondary is null and this throws
     * IllegalStateException.
     */
    public final void saveApkInfo(UploadInfo info) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.secondary;
        if (databaseHelper == null) {
            throw new IllegalStateException();
        }
        // Empty imei and reportUrl get fixed defaults, so the versionName and versionCode columns
        // are never written empty.
        if (TextUtils.isEmpty(info.imei)) {
            info.imei = "nq.1";
        }
        if (TextUtils.isEmpty(info.reportUrl)) {
            info.reportUrl = "1";
        }
        // The shared static lock holds the existence check and the write together, so two
        // concurrent calls can't both find no row and insert twice.
        synchronized (DatabaseHelper.lock) {
            Cursor cursor = null;
            boolean exists;
            try {
                cursor = databaseHelper.database.rawQuery("select * from cloudapkinfo where serverId=? and apkname=?",
                        new String[]{info.model, info.deviceId});
                exists = cursor.moveToNext();
            } catch (Exception e) {
                exists = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!exists) {
                // Values follow the column order: uid goes to security, packageName to Reason,
                // reportUrl to versionCode, imei to versionName, payload to rsa, channel to size,
                // osVersion to rclass and imsi to dclass, while score, cntUniq, Note, Advice and
                // cnt are inserted as null.
                databaseHelper.database.execSQL("insert into cloudapkinfo (serverId,apkname,security,wanted,virusName,score,cntUniq,Note,Reason,Advice,versionCode,versionName,rsa,size,cnt,rclass,dclass) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{info.model, info.deviceId, info.uid, info.remark, info.extra, null, null,
                        null, info.packageName, null, info.reportUrl, info.imei, info.payload, info.channel, null,
                        info.osVersion, info.imsi});
            } else {
                // An existing row is overwritten only where new data is present: text fields must
                // be non-empty, but rsa, rclass and dclass need only be non-null, and size is left
                // untouched.
                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(info.uid)) {
                    values.put("security", info.uid);
                }
                if (!TextUtils.isEmpty(info.remark)) {
                    values.put("wanted", info.remark);
                }
                if (!TextUtils.isEmpty(info.extra)) {
                    values.put("virusName", info.extra);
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
                if (!TextUtils.isEmpty(info.packageName)) {
                    values.put("Reason", info.packageName);
                }
                if (!TextUtils.isEmpty(null)) {
                    values.put("Advice", (String) null);
                }
                if (!TextUtils.isEmpty(info.reportUrl)) {
                    values.put("versionCode", info.reportUrl);
                }
                if (!TextUtils.isEmpty(info.imei)) {
                    values.put("versionName", info.imei);
                }
                byte[] rsa = info.payload;
                if (rsa != null) {
                    values.put("rsa", rsa);
                }
                String rclass = info.osVersion;
                if (rclass != null) {
                    values.put("rclass", rclass);
                }
                String dclass = info.imsi;
                if (dclass != null) {
                    values.put("dclass", dclass);
                }
                databaseHelper.database.update("cloudapkinfo", values, "serverId=? and apkname=?",
                        new String[]{info.model, info.deviceId});
            }
        }
    }

    public final void closeDatabase() {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.secondary;
        if (databaseHelper != null) {
            // Uses the same lock as saveApkInfo, so a write already in progress finishes before
            // the database closes.
            synchronized (DatabaseHelper.lock) {
                try {
                    SQLiteDatabase database = databaseHelper.database;
                    if (database != null) {
                        if (database.isOpen()) {
                            databaseHelper.database.close();
                        }
                        // Clears the reference even when the database was already closed, so the
                        // helper keeps no stale handle.
                        databaseHelper.database = null;
                    }
                } catch (Exception e) {
                    // Close failures are only printed; secondary is still cleared afterwards.
                    e.printStackTrace();
                }
            }
            this.secondary = null;
        }
    }
}
