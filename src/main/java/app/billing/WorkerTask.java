/*
 * Runs one of several unrelated small jobs, with mode choosing the job and target and payload
 * supplying its objects. Mode 0 queries details of one subscription product through the
 * BillingManager's client. Modes 1 and 2 scan one directory level for JunkCleaner, queueing
 * subdirectories and checking files. Mode 3 saves the string from s_2.E() as a WifiInfoBean, then
 * opens DetectResultActivity; mode 4 returns SD-card scan counts and moves to another screen; mode
 * 5 adds the payload view to adContainer. Modes 6, 8, 10 and 11 run a task or resume a
 * continuation, and any other mode does nothing.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.documentfile.provider.DocumentFile;

import app.junk.CleanView;
import app.junk.JunkCleaner;
import app.ipc.JunkProgressUpdater;
import app.lifecycle.TaskDispatcher;
import ui.detail.ProgressRevealHolder;

import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.facebook.login.s_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.common.collect.ImmutableList;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.bean.WifiInfoBean;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.module.detect.DetectActivity;
import com.ixvenex.antivirus.module.detect.DetectResultActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.SerialExecutor;
import com.ixvenex.antivirus.util.WrappedHolder;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.CompletableObserver;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.android.HandlerContext;
import org.litepal.crud.DataSupport;

public final class WorkerTask implements Runnable {
    /**
     * Selects the job in run; values without a case do nothing.
     */
    public int mode;
    public final Object target;
    /**
     * Left null by the DetectActivity constructors.
     */
    public Object payload;

    /**
     * Takes mode first, then target, then payload; the other general constructor takes payload
     * first and mode last.
     */
    public WorkerTask(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:

                WrappedHolder holder = new WrappedHolder(null, 3);

                t_2 builder = new t_2(0);
                // Builds a query for the single product subs_aff of type subs.
                builder.a = "subs_aff";
                builder.b = "subs";
                u_2 product = new u_2(builder);

                List productList = ImmutableList.of(product);

                if (productList == null || productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }

                HashSet skusWithSameProductType = new HashSet();

                // Product types other than play_pass_subs are collected, and more than one
                // distinct type throws; with one product this cannot happen.
                for (Object obj : productList) {
                    if (!"play_pass_subs".equals(((u_2) obj).b)) {
                        skusWithSameProductType.add(((u_2) obj).b);
                    }
                }

                if (skusWithSameProductType.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }

                holder.value = zzco.zzk(productList);

                if (holder.value == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }

                // The response is delivered to a TaskDispatcher in mode 17 that wraps this task.
                v_2 params = new v_2(holder);
                ((BillingManager) this.target).billingClient.e(params, new TaskDispatcher(this, 17));
                break;
            case 1:
                // Errors anywhere in the scan are swallowed, but addProgress(-1) runs after the
                // try, so each task lowers progress by one exactly once.
                try {
                    // listFiles returns null for an unreadable path or a non-directory, which the
                    // null check below tolerates; a non-String payload throws into the catch.
                    File[] fileGroup = new File((String) this.payload).listFiles();
                    String path = (String) this.payload;
                    // The count shown is taken before this level adds its subdirectories.
                    int fileCount = JunkCleaner.fileCount;
                    Activity activity = (JunkCleanActivity) JunkCleaner.cleanView;
                    activity.runOnUiThread(new JunkProgressUpdater(fileCount, activity, path));

                    if (fileGroup != null) {
                        for (File currentFile: fileGroup) {

                            boolean isDir = currentFile.isDirectory();

                            // Subdirectories are queued, under a lock on JunkCleaner.class, rather
                            // than scanned here, so each task handles one level; plain files are
                            // checked immediately.
                            if (isDir) {
                                // Skip the "SystemAndroid/Data" directory.
                                if (!currentFile.getAbsolutePath().endsWith("SystemAndroid/Data")) {


                                    // endsWith matches any absolute path ending in that text, not
                                    // one fixed location.
                                    JunkCleaner.fileCount++;
                                    String absoluteFilePath = currentFile.getAbsolutePath();
                                    synchronized (JunkCleaner.class) {
                                        JunkCleaner.pendingFiles.add(absoluteFilePath);
                                    }
                                }
                            } else {
                                JunkCleaner.checkFile((JunkCleaner) this.target, currentFile);
                            }

                        }
                    }
                } catch (Exception e) {

                }
                ((JunkCleaner) this.target).addProgress(-1);
                break;
            case 2:
                try {
                    DocumentFile[] docs = ((DocumentFile) this.payload).listFiles();
                    CleanView cleanView = JunkCleaner.cleanView;
                    JunkCleaner cleanerInstance = (JunkCleaner) this.target;
                    DocumentFile currentDoc = (DocumentFile) this.payload;

                    cleanerInstance.getClass();
                    // The document is turned into a path by replacing the primary: prefix with
                    // /storage/; without a last segment, the display name is used.
                    String uriPath = currentDoc.getUri().getLastPathSegment();
                    if (uriPath != null) {
                        uriPath = uriPath.replace("primary:", "/storage/");
                    } else {
                        uriPath = currentDoc.getName();
                    }

                    int fileCount = JunkCleaner.fileCount;
                    Activity activity = (JunkCleanActivity) cleanView;
                    activity.runOnUiThread(new JunkProgressUpdater(fileCount, activity, uriPath));

                    for (DocumentFile currentFile : docs) {

                        // Unlike mode 1, the skip compares the whole last segment, so only the
                        // exact primary:SystemAndroid/Data entry is passed over, and a null
                        // segment never matches.
                        boolean isDir = currentFile.isDirectory();
                        String currentUriPath = currentFile.getUri().getLastPathSegment();

                        if (isDir) {
                            // Skip the "SystemAndroid/Data" directory.
                            if (currentUriPath == null || !currentUriPath.equals("primary:SystemAndroid/Data")) {
                                JunkCleaner.fileCount++;
                                JunkCleaner.addPendingDocument(currentFile);
                            }
                        } else {
                            JunkCleaner.checkDocumentFile((JunkCleaner) this.target, currentFile);
                        }
                    }
                } catch (Exception e) {

                }
                ((JunkCleaner) this.target).addProgress(-1);
                break;
            case 3:
                // Lookup and save are skipped entirely when the string from s_2.E() is empty or
                // null.
                String ssid = s_2.E();
                ((ArrayList) this.payload).isEmpty();

                // Store the current Wi-Fi network if it is not known yet.
                boolean known = false;
                if (!TextUtils.isEmpty(ssid)) {
                    try {
                        // A failed or empty query leaves known false, so a lookup error leads to a
                        // save attempt.
                        List savedNetworks = DataSupport.where("SSID = ?", ssid).find(WifiInfoBean.class);
                        known = savedNetworks != null && savedNetworks.size() != 0;
                    } catch (Exception e) {
                    }
                }

                if (!known) {
                    boolean saved = false;
                    if (!TextUtils.isEmpty(ssid)) {
                        WifiInfoBean bean = new WifiInfoBean();
                        bean.setSSID(ssid);
                        try {
                            saved = bean.save();
                        } catch (Exception e) {
                            saved = false;
                        }
                    }

                    // A failed save is tried once more.
                    if (!saved && !TextUtils.isEmpty(ssid)) {
                        WifiInfoBean bean = new WifiInfoBean();
                        bean.setSSID(ssid);
                        try {
                            bean.save();
                        } catch (Exception e) {
                        }
                    }
                }

                DetectActivity act = (DetectActivity) this.target;
                ArrayList results = (ArrayList) this.payload;
                // Either of the two activity flags marks the action source passed to the result
                // screen.
                boolean actionSource = act.actionSource || act.pendingActionSource;
                int noAdLevel = DetectResultActivity.NO_AD_LEVEL;
                Intent intent = new Intent();
                intent.setClass(act, DetectResultActivity.class);
                intent.putExtra("key_data", results);
                intent.putExtra("key_flag_action_source", actionSource);
                // With FLAG_ACTIVITY_FORWARD_RESULT, a result set by
                // the new activity goes to whoever started DetectActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);


                // Starts through a helper that logs the call and ignores a null intent; the zero
                // transition then suppresses the animation.
                safedkActivityStartActivity(act, intent);

                act.overridePendingTransition(0, 0);
                break;
            case 4:
                // Only callType 4 sets a result with RESULT_OK (-1): the number of scan results,
                // zero when the list is null or empty, plus the scanned count and end flag.
                if (((SdCardScanActivity) this.target).callType == 4) {
                    int scanResultCount = 0;
                    if (SdCardScanActivity.scanResultList != null && SdCardScanActivity.scanResultList.size() > 0)  {
                        scanResultCount = SdCardScanActivity.scanResultList.size();
                    }

                    Intent outputIntent = new Intent();
                    outputIntent.setPackage("com.ixvenex.antivirus");
                    outputIntent.putExtra("file_number", scanResultCount);
                    outputIntent.putExtra("file_scaned", ((SdCardScanActivity) this.target).scannedCount);
                    outputIntent.putExtra("file_scan_end", ((SdCardScanActivity) this.target).scanEnded);
                    ((SdCardScanActivity) this.target).setResult(-1, outputIntent);
                }

                // The activity finishes right after starting the next screen, so the result set
                // above goes to its caller.
                safedkContextStartActivity((SdCardScanActivity) this.target, (Intent) this.payload);

                ((SdCardScanActivity) this.target).overridePendingTransition(R.anim.fade, R.anim.hold);
                ((SdCardScanActivity) this.target).finish();
                break;
            case 5:
                ProgressRevealHolder progressRevealHolder = (ProgressRevealHolder)this.target;
                progressRevealHolder.loadingView.setVisibility(View.GONE);
                // Inserting at index 0 places the view before any existing children.
                progressRevealHolder.adContainer.addView((View)this.payload, 0);

                // The animation is skipped when getActivity() returns null, because loading it
                // needs a context. Order 0 with delay 0.2 runs children in turn, each starting a
                // fifth of the animation length after the previous one.
                if (progressRevealHolder.getActivity() != null) {
                    Animation animation = AnimationUtils.loadAnimation(progressRevealHolder.getActivity(), R.anim.result_ad_facebook_tumblr);
                    LayoutAnimationController ctrl = new LayoutAnimationController(animation);
                    ctrl.setOrder(0);
                    ctrl.setDelay(0.2f);
                    progressRevealHolder.adContainer.setLayoutAnimation(ctrl);
                }

                break;
            case 6:
                SerialExecutor executor = (SerialExecutor)this.target;
                // finally makes scheduleNext run even when the task throws, so a failing task
                // still lets the executor move on.
                try {
                    ((Runnable)this.payload).run();
                } finally {
                    executor.scheduleNext();
                }
                break;
            case 8:
                Runnable task = (Runnable)this.target;
                // onComplete is signalled even if the task throws, and the exception still
                // propagates afterwards.
                try {
                    task.run();
                } finally {
                    CompletableObserver subscriber = (CompletableObserver)this.payload;
                    subscriber.onComplete();
                }
                break;
            case 10:
                // Modes 10 and 11 both resume the continuation with Unit on a dispatcher without
                // redispatching; they differ only in which field holds which object.
                CancellableContinuation handler = (CancellableContinuation)this.target;
                handler.resumeUndispatched((CoroutineDispatcher)this.payload, Unit.INSTANCE);
                break;
            case 11:
                CancellableContinuation handler2 = (CancellableContinuation)this.payload;
                handler2.resumeUndispatched((HandlerContext)this.target, Unit.INSTANCE);
                break;
        }
    }

    /**
     * Logs the call, then starts the activity unless the intent is null, in which case nothing
     * happens.
     */
    public static void safedkActivityStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Takes payload first, target second and mode last, the reverse order of the first
     * constructor.
     */
    public WorkerTask(Object obj, Object obj2, int type) {
        this.mode = type;
        this.payload = obj;
        this.target = obj2;
    }

    public WorkerTask(DetectActivity detectActivity) {
        this.mode = 3;
        this.target = detectActivity;
    }

    /**
     * The int argument is ignored; the mode stays 3.
     */
    public WorkerTask(DetectActivity detectActivity, int i) {
        this(detectActivity);
        this.mode = 3;
    }

    /**
     * Context variant of the helper above, with the same null handling.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
