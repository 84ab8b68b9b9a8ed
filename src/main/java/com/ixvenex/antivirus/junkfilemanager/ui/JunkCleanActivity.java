/*
 * Scans storage for junk files, shows the results as an expandable list with pinned group headers,
 * and cleans whatever the user has checked. The constructor picks a root path. onCreate then
 * either starts the scan on that path, or, when OverlayHelper.isAndroid10() holds, first gets a
 * document tree that the user picked once and that was saved. startScan passes the root, the
 * context and a CacheSizeScanner to JunkCleaner, and sets JunkCleaner's static cleanView to this
 * activity so the scan can report back. Tapping cleanup collects the checked items and updates the
 * APK white list. It may also free the system cache, and then it opens CleanResultActivity. The
 * cancel button and the back key stop the scanners or detach from them.
 */
package com.ixvenex.antivirus.junkfilemanager.ui;

import app.junk.CacheSizeScanner;
import app.junk.CleanScheduler;
import app.junk.CleanView;
import app.junk.JunkCleaner;
import app.junk.PackageDataDeleteObserver;
import app.junk.model.JunkFileItem;
import app.junk.ui.ActivityClickListener;
import junkui.ConnectionChecker;
import app.junk.ui.FileGroup;
import app.junk.ui.JunkFileExpandableAdapter;
import app.junk.ui.JunkScanRunnable;
import junkui.NetworkCallback;
import app.lifecycle.ClickActionListener;
import app.lifecycle.TaskDispatcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.media.h;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.documentfile.provider.DocumentFile;

import com.android.billingclient.api.a0_2;
import com.facebook.internal.k0_2;
import com.facebook.login.s_2;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.jallaren.library.communication.MountInfo;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.data.NqFile$FileType;
import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultActivity;
import com.ixvenex.antivirus.ui.RippleLayout;
import com.ixvenex.antivirus.ui.TextProgressBar;
import com.ixvenex.antivirus.util.WhiteListPrefs;
import com.ixvenex.antivirus.util.OverlayHelper;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.StorageVolumes;
import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Besides the Android listeners, the activity is the CleanView that JunkCleaner reports to, and it
 * supplies the pinned header and group binding for PinnedHeaderExpandableListView.
 */
public class JunkCleanActivity extends BaseActivity implements CleanView, ExpandableListView.OnChildClickListener, ConnectionChecker, NetworkCallback, View.OnClickListener {
    public PinnedHeaderExpandableListView expandableList;
    public TextProgressBar progressBar;
    public TextView progressText;
    public Button cleanupButton;
    public RippleLayout goBackLayout;
    public Button cancelOrCleanupButton;
    public TextView junkDataSize;
    public TextView junkDataSizeMbText;
    public ImageView uselessPkgCheckbox;
    public ImageView systemCacheCheckbox;
    public ImageView downloadCatalogCheckbox;
    public ImageView largeFileCheckbox;
    /**
     * Holds FileGroup entries, each with a list of JunkFileItem. updateTotalSize sums their
     * checked sizes and the cleanup click walks their items.
     */
    public ArrayList groups;
    public ArrayList<JunkFileItem> cacheList;
    public ArrayList pendingList;
    public JunkFileExpandableAdapter adapter;
    /**
     * Read from the "form_clean_push" intent extra, 0 when absent, and forwarded unchanged to the
     * result screen as "source_type".
     */
    public int sourceType;
    public TextView memoryNumberText;
    public LinearLayout topNumberView;
    public View showDataView;
    public View gettingDataView;
    public Context context;
    public TextView memoryMbText;
    public TextView memorySuggestText;
    public Animation progressAnimation;
    /**
     * Shared with JunkCleaner in startScan. Cancel paths cancel it and set it to null, and the
     * cleanup click creates a new one if it is null.
     */
    public CacheSizeScanner cacheCleaner;
    /**
     * Chosen in the constructor. On the document tree route it becomes the tree root's last path
     * segment. startScan passes it to the scanner as downloadPathPrefix.
     */
    public String rootPath;
    /**
     * Both this and scanPaused start true. While either is true, cancelling stops the running
     * scanners instead of detaching from JunkCleaner's static state.
     */
    public boolean scanning = true;
    public boolean scanPaused = true;
    public double totalSizeMb = 0.0d;
    public long lastRefreshTime = 0;
    public long scanStartTime = 0;
    public int phase = 1;
    /**
     * Cost of the previous scan from preferences, -1 when never stored. A value of zero or below
     * makes startScan start an extra JunkScanRunnable thread.
     */
    public long lastScanCostTime = -1;
    public Boolean isCacheScanned = false;
    public Boolean isApkScanned = false;
    public Boolean skipNext = false;
    /**
     * These two flags are only ever set, never cleared: updateTotalSize(false) sets hasPartialScan
     * and updateTotalSize(true) sets hasFinishedScan.
     */
    public boolean hasPartialScan = false;
    public boolean hasFinishedScan = false;
    /**
     * Sum of checked group sizes from the last updateTotalSize call. It is sent to the result
     * screen as "all_size".
     */
    public long selectedSize = 0;
    public boolean cancelRequested = false;
    public boolean backPressed = false;
    /**
     * Created in onCreate. It is set to null when the cancel paths detach from a scan that is
     * neither running nor paused.
     */
    public JunkCleaner scanTask;
    /**
     * onChildClick calls its updateJunkSizeDisplay after each child tap.
     */
    public final TaskDispatcher refresher;
    /**
     * Set in startScan from R.dimen.radius_big, rounded to the nearest pixel by adding 0.5 before
     * truncating: 12.6 becomes 13 and 12.4 becomes 12.
     */
    public static int radiusPx;
    /** Height of the pinned group header, set when the results are shown. */
    public static int headerHeight;

    /**
     * Runs before onCreate and only works out rootPath. It uses the external storage directory
     * when that is mounted, otherwise the mount point of the first "dev_mount" line, otherwise
     * "/mnt/sdcard".
     */
    public JunkCleanActivity() {
        boolean sdCardMounted;
        String externalStorageState = Environment.getExternalStorageState();
        // Read-only media counts as mounted as well, because scanning only needs to read the path.
        if ("mounted".equals(externalStorageState) || "mounted_ro".equals(externalStorageState)) {
            sdCardMounted = true;
        } else {
            sdCardMounted = false;
        }
        MountInfo mountInfo = null;
        String sdCardCanonicalPath = null;
        if (sdCardMounted) {
            sdCardCanonicalPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()).getAbsolutePath();
        }
        // The mount configuration fallback runs only when no mounted external storage path was
        // found.
        if (TextUtils.isEmpty(sdCardCanonicalPath)) {
            // StorageVolumes.instance is created lazily and kept, so its mountLines and mountInfo
            // are reused across activity instances.
            if (StorageVolumes.instance == null) {
                StorageVolumes.instance = new StorageVolumes();
            }
            StorageVolumes volumes = StorageVolumes.instance;
            if (volumes != null) {
                ArrayList mountLines = volumes.mountLines;
                // A single MountInfo is reused, and each read overwrites its fields.
                if (volumes.mountInfo == null) {
                    volumes.mountInfo = new MountInfo(5);
                }
                // collect the "dev_mount" entries of the mount configuration
                try {
                    // Clearing first keeps repeated reads from adding the same lines twice.
                    mountLines.clear();
                    BufferedReader reader = new BufferedReader(new FileReader(volumes.mountConfig));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.startsWith("dev_mount")) {
                            mountLines.add(line);
                        }
                    }
                    reader.close();
                    mountLines.trimToSize();
                } catch (IOException e) {
                    // On a read error, any lines collected before it stay in the list and are
                    // still used below.
                    e.printStackTrace();
                }
                if (mountLines.size() > 0) {
                    // The first entry is split on single spaces. Field 1 goes to label, 2 to
                    // mountPoint, 3 to partition and 4 to devicePath. For "dev_mount sdcard
                    // /mnt/sdcard auto /devices/x", mountPoint becomes "/mnt/sdcard".
                    String[] parts = ((String) mountLines.get(0)).split(" ");
                    mountInfo = volumes.mountInfo;
                    mountInfo.label = parts[1];
                    mountInfo.partition = parts[3];
                    mountInfo.mountPoint = parts[2];
                    mountInfo.devicePath = parts[4];
                }
                // mountInfo is non-null here only when a "dev_mount" line was found, so with no
                // lines the path stays empty.
                if (mountInfo != null) {
                    sdCardCanonicalPath = (String) mountInfo.mountPoint;
                }
            }
        }
        String defaultRoot = "/mnt/sdcard";
        // An empty result from both sources falls back to "/mnt/sdcard".
        this.rootPath = TextUtils.isEmpty(sdCardCanonicalPath) ? defaultRoot : sdCardCanonicalPath;
        this.totalSizeMb = 0.0d;
        this.lastRefreshTime = 0;
        this.scanStartTime = 0;
        this.phase = 1;
        this.lastScanCostTime = -1;
        this.isCacheScanned = false;
        this.isApkScanned = false;
        this.skipNext = false;
        this.hasPartialScan = false;
        this.hasFinishedScan = false;
        this.selectedSize = 0;
        this.cancelRequested = false;
        this.backPressed = false;
        this.refresher = new TaskDispatcher(this, 22);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread. The runnable runs 200 ms later.
     */
    public static void refreshAfterDelay(JunkCleanActivity activity) {
        new Handler().postDelayed(new JunkScanRunnable(activity, 2), 200);
    }

    /**
     * Deletes depth first. A directory's children are removed before the directory itself, because
     * File.delete does not remove a non-empty directory. All delete results are ignored.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null for an unreadable directory, and then only the directory
            // itself is tried.
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * Sets up the views and the loading animations, then starts the scan on the route that fits
     * the device. It also records that junk cleaning was opened and may load an ad.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView adds
        // content.
        requestWindowFeature(1);
        setContentView(R.layout.clean);
        this.context = getApplicationContext();
        this.groups = new ArrayList();
        this.cacheList = new ArrayList();
        this.pendingList = new ArrayList();
        Intent intent = getIntent();
        this.sourceType = 0;
        if (intent != null) {
            this.sourceType = intent.getIntExtra("form_clean_push", 0);
        }
        this.gettingDataView = findViewById(R.id.junkclean_gettingdataview);
        this.showDataView = findViewById(R.id.junkclean_showdataview);
        this.topNumberView = (LinearLayout) findViewById(R.id.top_numberView);
        this.junkDataSize = (TextView) findViewById(R.id.clean_junkdatasize);
        this.junkDataSizeMbText = (TextView) findViewById(R.id.clean_junkdatasize_mb_text);
        this.progressBar = (TextProgressBar) findViewById(R.id.clean_getdata_prgress);
        this.progressText = (TextView) findViewById(R.id.progress_text);
        this.cancelOrCleanupButton = (Button) findViewById(R.id.clean_cancelorcleanup);
        this.uselessPkgCheckbox = (ImageView) findViewById(R.id.clean_uselesspkg_checkbox);
        this.systemCacheCheckbox = (ImageView) findViewById(R.id.clean_systemcache_checkbox);
        this.downloadCatalogCheckbox = (ImageView) findViewById(R.id.clean_downloadcatalog_checkbox);
        this.largeFileCheckbox = (ImageView) findViewById(R.id.clean_largefile_checkbox);
        this.goBackLayout = (RippleLayout) findViewById(R.id.clean_result_goback);
        this.junkDataSize.setText("0.00");
        this.expandableList = (PinnedHeaderExpandableListView) findViewById(R.id.expandablelist);
        this.cleanupButton = (Button) findViewById(R.id.button_cleanup);
        this.memoryNumberText = (TextView) findViewById(R.id.memort_number_text);
        this.memoryMbText = (TextView) findViewById(R.id.memort_mb_text);
        TextView suggestText = (TextView) findViewById(R.id.memort_suggest_text);
        this.memorySuggestText = suggestText;
        // If the font asset cannot be loaded, the views keep their default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Light.ttf");
            this.memoryNumberText.setTypeface(typeface);
            this.junkDataSize.setTypeface(typeface);
            this.junkDataSizeMbText.setTypeface(typeface);
            this.memoryMbText.setTypeface(typeface);
            this.memorySuggestText.setTypeface(typeface);
        } catch (Exception e) {
        }
        this.memoryNumberText.setIncludeFontPadding(false);
        this.memoryMbText.setIncludeFontPadding(false);
        this.memorySuggestText.setIncludeFontPadding(false);
        this.cacheCleaner = new CacheSizeScanner(this);
        this.cleanupButton.setOnClickListener(this);
        this.cancelOrCleanupButton.setOnClickListener(this);
        this.goBackLayout.setOnClickListener(new ActivityClickListener(this, 0));
        this.progressAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
        LinearInterpolator lin = new LinearInterpolator();
        this.progressAnimation.setInterpolator(lin);
        // The four category icons show a loading image and all share one rotating animation
        // instance.
        this.uselessPkgCheckbox.setImageResource(R.drawable.sacn_loading);
        this.systemCacheCheckbox.setImageResource(R.drawable.sacn_loading);
        this.downloadCatalogCheckbox.setImageResource(R.drawable.sacn_loading);
        this.largeFileCheckbox.setImageResource(R.drawable.sacn_loading);
        this.uselessPkgCheckbox.startAnimation(this.progressAnimation);
        this.systemCacheCheckbox.startAnimation(this.progressAnimation);
        this.downloadCatalogCheckbox.startAnimation(this.progressAnimation);
        this.largeFileCheckbox.startAnimation(this.progressAnimation);
        JunkCleaner scanner = new JunkCleaner();
        // accumulatedSize is static and outlives earlier activity instances, so it is reset before
        // a new scan.
        JunkCleaner.accumulatedSize = 0.0d;
        this.scanTask = scanner;
        // On this route files are reached through a document tree. A saved tree URI is reused, and
        // without one the user is asked to pick a folder. onActivityResult handles the pick under
        // the same request code, 1635.
        if (OverlayHelper.isAndroid10()) {
            String uriString = (String) PreferenceHelper.getPref("", "uriTree");
            if (!TextUtils.isEmpty(uriString)) {
                try {
                    Uri uri = Uri.parse(uriString);
                    if (uri != null) {
                        handleTreeUri(uri);
                    }
                } catch (SecurityException e2) {
                    // the stored tree permission is gone, ask for the folder again
                    safedkComponentActivityStartActivityForResult(this, new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 1635);
                }
            } else {
                safedkComponentActivityStartActivityForResult(this, new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 1635);
            }
        } else {
            // On the other route the scan starts at once on rootPath.
            startScan();
        }
        // Records that junk cleaning has been opened at least once.
        SharedPreferences.Editor edit = WhiteListPrefs.getAppPrefs(CrashApplication.instance).edit();
        edit.putBoolean("key_did_clean_junk", true);
        edit.apply();
        // The ad is loaded only when s_2.I(this) is false. If either native ad view binder is
        // missing, s_2.f0() runs before the load.
        if (!s_2.I(this)) {
            if (AdLibraryContext.getmMaxNativeAdViewBinder() == null || AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
                s_2.f0();
            }
            new AdManager("18").load();
        }
    }

    @Override
    public final void onDestroy() {
        // Clears and drops the adapter's icon cache so its entries are released with the activity,
        // then requests a garbage collection.
        super.onDestroy();
        if (this.adapter != null) {
            if (this.adapter.iconCache != null) {
                this.adapter.iconCache.clear();
                this.adapter.iconCache = null;
            }
            this.adapter = null;
        }
        System.gc();
    }

    @Override
    public final void onResume() {
        // Each resume sets the title and up navigation, marks the clean reminder as clicked and
        // resets its show count to 0. It also moves the scheduler's next reminder time forward.
        super.onResume();
        ((TextView) findViewById(R.id.activity_name)).setText(R.string.junk_clean_up);
        ((LinearLayout) findViewById(R.id.navi_go_up)).setOnClickListener(new ActivityClickListener(this, 1));
        WhiteListPrefs.getAppPrefs(this.context).edit().putBoolean("key_clean_push_click", true).commit();
        SharedPreferences.Editor editor = WhiteListPrefs.getAppPrefs(this.context).edit();
        editor.putInt("key_show_clean_push", 0);
        editor.commit();
        // CleanScheduler is a lazy singleton, so the first activity to resume supplies its
        // context.
        if (CleanScheduler.instance == null) {
            CleanScheduler.instance = new CleanScheduler(this);
        }
        CleanScheduler scheduler = CleanScheduler.instance;
        // next reminder one week from now
        long nextTime = System.currentTimeMillis() + 604800000L;
        // 604800000 ms is 7 × 24 × 3600 × 1000, so a resume at time T stores T plus one week under
        // "key_next_time".
        SharedPreferences.Editor schedulerEditor = WhiteListPrefs.getAppPrefs(scheduler.context).edit();
        schedulerEditor.putLong("key_next_time", nextTime);
        schedulerEditor.commit();
    }

    /**
     * Only request 1635, the folder pick, is handled here. Result -1 is RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == 1635) {
            if (resultCode == -1 && result != null) {
                Uri uri = result.getData();
                if (uri != null) {
                    // The URI is saved only after handleTreeUri returns. If taking the permission
                    // throws, nothing is saved and onCreate will ask again next time.
                    handleTreeUri(uri);
                    PreferenceHelper.putPref("uriTree", uri.toString());
                    return;
                }
                // An OK result with no URI neither scans nor finishes.
                return;
            }
            // A cancelled pick or a missing result finishes the activity, because there is no
            // folder to scan.
            finish();
        }
    }

    public final void handleTreeUri(Uri uri) {
        // FLAG_GRANT_READ_URI_PERMISSION and FLAG_GRANT_WRITE_URI_PERMISSION, which a document
        // tree pick grants and are all takePersistableUriPermission accepts.
        int permissionFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Taking the grant as persistable keeps it valid after a restart, which is what lets
        // onCreate reuse the saved URI string.
        getContentResolver().takePersistableUriPermission(uri, permissionFlags);
        DocumentFile rootFile = DocumentFile.fromTreeUri(this, uri);
        if (rootFile != null) {
            this.rootPath = rootFile.getUri().getLastPathSegment();
            // A URI with no path segments falls back to "primary:".
            this.rootPath = this.rootPath == null ? "primary:" : this.rootPath;
            // pendingDocuments is shared with the scanner threads. It is guarded by the
            // JunkCleaner class lock, the same lock startScan uses for pendingFiles.
            synchronized (JunkCleaner.class) {
                JunkCleaner.pendingDocuments.add(rootFile);
            }
            // The scan starts only when a tree root could be built from the URI.
            startScan();
        }
    }

    /**
     * Must run after scanTask, context, rootPath and cacheCleaner are set. It configures the
     * scanner and starts its background work.
     */
    public final void startScan() {
        JunkCleaner junkCleaner = this.scanTask;
        Context scanContext = this.context;
        String root = this.rootPath;
        CacheSizeScanner scanner = this.cacheCleaner;
        junkCleaner.context = scanContext;
        junkCleaner.downloadPathPrefix = root;
        // cleanView is static, so the scan reports to whichever activity started it last until a
        // cancel path sets it back to null.
        JunkCleaner.cleanView = this;
        junkCleaner.cacheScanner = scanner;
        // The cancel paths set this back to true.
        junkCleaner.scanning = false;
        // On the document tree route the root was already queued in pendingDocuments, so only the
        // plain file route queues the path.
        if (!OverlayHelper.isAndroid10()) {
            synchronized (JunkCleaner.class) {
                JunkCleaner.pendingFiles.add(root);
            }
        }
        // The cache size job is queued, and the progress counted, only while the shared executor
        // exists and is not shut down. Once a cancel path sets it to null, later scans skip this
        // step.
        ExecutorService executorService = JunkCleaner.executor;
        if (!(executorService == null || executorService.isShutdown())) {
            JunkCleaner.executor.execute(new h(junkCleaner, 16, scanner, this));
            junkCleaner.addProgress(1);
        }
        // Separately from the executor, a new thread runs a0_2 built from the cleaner.
        a0_2 scanStarter = new a0_2(junkCleaner, 28);
        new Thread(scanStarter).start();
        this.scanStartTime = Calendar.getInstance().getTimeInMillis();
        radiusPx = (int) (getResources().getDimension(R.dimen.radius_big) + 0.5f);
        long lastCostTime = WhiteListPrefs.getAppPrefs(this.context).getLong("key_lastscan_costtime", -1);
        this.lastScanCostTime = lastCostTime;
        // With no stored cost time, either the default -1 or a stored 0 or less, an extra
        // JunkScanRunnable thread is started.
        if (lastCostTime <= 0) {
            new Thread(new JunkScanRunnable(this, 0)).start();
        }
    }

    /**
     * Handles the cleanup button and the cancel button. Any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.button_cleanup) {
            // Debounce: a click within 800 ms of the previous one is dropped, e.g. 500 ms apart.
            // The last click time lives in a_2.lastTimestamp, and a negative interval is not
            // treated as a double click.
            long currentTime = System.currentTimeMillis();
            long inertval = currentTime - com.nostra13.universalimageloader.core.assist.deque.a_2.lastTimestamp;
            // For example, a first tap with lastTimestamp still 0 gives a huge interval and goes
            // through, while a second tap 500 ms later is dropped.
            boolean isFastDoubleClick = 0 < inertval && inertval < 800;
            if (isFastDoubleClick) {
                return;
            }
            com.nostra13.universalimageloader.core.assist.deque.a_2.lastTimestamp = currentTime;
            // Collects every checked item that is not a cache file, from all groups. The list is
            // later passed to the background thread together with hasSelected.
            ArrayList apkLists = new ArrayList();
            for (int i = 0; i < this.groups.size(); i++) {
                ArrayList entryItem = null;
                List childList = ((FileGroup) this.groups.get(i)).items;
                if (childList != null && childList.size() > 0) {
                    entryItem = new ArrayList();
                    for (Object item : childList) {
                        JunkFileItem jnfile = (JunkFileItem) item;
                        if (jnfile.type != NqFile$FileType.CACHEFILE && jnfile.checked) {
                            entryItem.add(item);
                        }
                    }
                }
                if (entryItem != null && entryItem.size() > 0) {
                    apkLists.addAll(entryItem);
                }
            }
            // hasSelected is true when at least one group is fully SELECTED. That alone is enough
            // to proceed, even with no checked file items.
            boolean hasSelected = false;
            int i2 = 0;
            while (true) {
                if (i2 < this.groups.size()) {
                    if (((FileGroup) this.groups.get(i2)).getCheckedType() == NqFileGroup$GroupCheckedType.SELECTED) {
                        hasSelected = true;
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
            boolean nothingChecked = !hasSelected && apkLists.size() == 0;
            if (nothingChecked) {
                Toast.makeText(getApplicationContext(), R.string.no_checked_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            // Collects the APK items the user left unchecked, so their ignore state can be written
            // to the white list.
            ArrayList ivapks = new ArrayList();
            for (int i3 = 0; i3 < this.groups.size(); i3++) {
                List childList2 = ((FileGroup) this.groups.get(i3)).items;
                ArrayList res = null;
                if (childList2 != null && childList2.size() > 0) {
                    res = new ArrayList();
                    for (Object item2 : childList2) {
                        JunkFileItem jnfile2 = (JunkFileItem) item2;
                        if (jnfile2.type == NqFile$FileType.APKFILE && !jnfile2.checked) {
                            res.add(item2);
                        }
                    }
                }
                if (res != null && res.size() > 0) {
                    ivapks.addAll(res);
                }
            }
            if (ivapks.size() != 0) {
                for (int i4 = 0; i4 < ivapks.size(); i4++) {
                    JunkFileItem jf = (JunkFileItem) ivapks.get(i4);
                    boolean ignore = jf.ignored;
                    // Keyed by the APK's path, which is what the scan looks the white list up by.
                    String apkPath = jf.path;
                    // Ignored, unchecked APKs go on the white list with the path as both key and
                    // value; every other collected APK is removed from it.
                    if (ignore && !jf.checked) {
                        if (apkPath != null) {
                            // The white list preferences are opened lazily in private mode (0) and
                            // cached in a static field. commit writes synchronously on this
                            // thread.
                            if (WhiteListPrefs.whiteListPrefs == null) {
                                WhiteListPrefs.whiteListPrefs = this.context.getSharedPreferences("apk_white_list_preference", 0);
                            }
                            SharedPreferences.Editor editor = WhiteListPrefs.whiteListPrefs.edit();
                            editor.putString(apkPath, apkPath);
                            editor.commit();
                        }
                    } else {
                        if (WhiteListPrefs.whiteListPrefs == null) {
                            WhiteListPrefs.whiteListPrefs = this.context.getSharedPreferences("apk_white_list_preference", 0);
                        }
                        SharedPreferences.Editor editor2 = WhiteListPrefs.whiteListPrefs.edit();
                        editor2.remove(apkPath);
                        editor2.commit();
                    }
                }
            }
            // The system cache is cleared through the hidden freeStorageAndNotify method, asking
            // for CacheSizeScanner.getDataPartitionSize() minus one byte of free space.
            if (hasSelected) {
                if (this.cacheCleaner == null) {
                    this.cacheCleaner = new CacheSizeScanner(this.context);
                }
                // The cache is cleared only when some group is fully selected.
                CacheSizeScanner scanner = this.cacheCleaner;
                Context cleanContext = this.context;
                // the system cache is freed through the hidden PackageManager API
                try {
                    scanner.freedSize = 0;
                    PackageManager packageManager = cleanContext.getApplicationContext().getPackageManager();
                    // The method is looked up on the runtime class of the package manager. Any
                    // failure is printed and ignored, and the flow still goes on to the result
                    // screen.
                    packageManager.getClass()
                            .getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                            .invoke(packageManager, CacheSizeScanner.getDataPartitionSize() - 1L, new PackageDataDeleteObserver());
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The clean time is saved even when the reflective call failed.
                long cleanTime = System.currentTimeMillis();
                WhiteListPrefs.getAppPrefs(this.context).edit().putLong("key_last_delete_cache_time", cleanTime).commit();
            }
            Intent intent = new Intent();
            intent.setClass(this, CleanResultActivity.class);
            // selectedSize is the total from the last updateTotalSize call, not a fresh sum.
            intent.putExtra("all_size", this.selectedSize);
            intent.putExtra("source_type", this.sourceType);
            safedkContextStartActivity(this, intent);
            // The activity finishes first. The collected items and the hasSelected flag then go to
            // a background thread, so that work does not hold up the switch of screens.
            finish();
            new Thread(new k0_2(this, 3, apkLists, hasSelected)).start();
        } else if (vid == R.id.clean_cancelorcleanup) {
            this.cancelRequested = true;
            // While a scan is running or paused, both scanners are cancelled: the one JunkCleaner
            // holds and this activity's own. Only the activity's own scanner is then set to null.
            if (this.scanPaused || this.scanning) {
                JunkCleaner junkCleaner = this.scanTask;
                if (junkCleaner != null) {
                    CacheSizeScanner cacheScanner = junkCleaner.cacheScanner;
                    if (cacheScanner != null) {
                        cacheScanner.cancel();
                    }
                    junkCleaner.scanning = true;
                }
                CacheSizeScanner cacheScanner2 = this.cacheCleaner;
                if (cacheScanner2 != null) {
                    cacheScanner2.cancel();
                    this.cacheCleaner = null;
                    return;
                }
                return;
            } else if (this.scanTask != null) {
                JunkCleaner.cleanView = null;
                JunkCleaner.executor = null;
                this.scanTask = null;
                CacheSizeScanner cacheScanner3 = this.cacheCleaner;
                if (cacheScanner3 != null) {
                    cacheScanner3.cancel();
                    this.cacheCleaner = null;
                }
            }
        }
    }

    /**
     * Key code 4 is KEYCODE_BACK. It is consumed by returning true after cancelling, and all other
     * keys go to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (4 != keyCode) {
            return super.onKeyDown(keyCode, event);
        }
        this.backPressed = true;
        cancelAndExit();
        return true;
    }

    /**
     * Follows the same two branches as the cancel button, but always finishes the activity at the
     * end.
     */
    public final void cancelAndExit() {
        boolean isScanning = this.scanning;
        if (isScanning || this.scanPaused) {
            JunkCleaner junkCleaner2 = this.scanTask;
            if (junkCleaner2 != null) {
                CacheSizeScanner cacheScanner = junkCleaner2.cacheScanner;
                if (cacheScanner != null) {
                    cacheScanner.cancel();
                }
                junkCleaner2.scanning = true;
            }
            CacheSizeScanner cacheScanner2 = this.cacheCleaner;
            if (cacheScanner2 != null) {
                cacheScanner2.cancel();
                this.cacheCleaner = null;
            }
            finish();
        } else {
            if (this.scanTask != null) {
                JunkCleaner.cleanView = null;
                JunkCleaner.executor = null;
                this.scanTask = null;
                if (this.cacheCleaner != null) {
                    this.cacheCleaner.cancel();
                    this.cacheCleaner = null;
                }
            }
            finish();
        }
    }

    /**
     * The flag only records whether a finished or a partial result was reported. Both cases then
     * sum the checked size of every group, store it in selectedSize and show the formatted number
     * and unit text.
     */
    public final void updateTotalSize(boolean flag) {
        if (flag) {
            if (!this.hasFinishedScan) {
                this.hasFinishedScan = true;
            }
        } else if (!this.hasPartialScan) {
            this.hasPartialScan = true;
        }
        long totalSize = 0;
        for (int j = 0; j < this.groups.size(); j++) {
            totalSize += ((FileGroup) this.groups.get(j)).getCheckedSize();
        }
        this.selectedSize = totalSize;
        // Index 0 of formatSizeParts goes to the number view and index 1 to the text beside it.
        String strs[] = JunkFileItem.formatSizeParts(totalSize);
        this.memoryNumberText.setText(strs[0]);
        this.memoryMbText.setText(strs[1]);
    }

    @Override
    public final boolean onChildClick(ExpandableListView view, View v, int groupPosition, int childPosition, long id) {
        JunkFileItem item = (JunkFileItem) this.adapter.getChild(groupPosition, childPosition);
        TextView nameView = (TextView) v.findViewById(R.id.name);
        if (item.type != NqFile$FileType.CACHEFILE) {
            String apkName = nameView.getText().toString();
            // The dialog is shown before its window is changed, and then it gets the full screen
            // width and the detail layout in place of the default alert content.
            AlertDialog dialogBuilder = new AlertDialog.Builder(this).create();
            dialogBuilder.setCanceledOnTouchOutside(true);
            dialogBuilder.show();
            WindowManager.LayoutParams params = dialogBuilder.getWindow().getAttributes();
            int defaultWidth;
            // Display.getSize needs API 13, so older versions use the deprecated getWidth.
            if (Integer.valueOf(Build.VERSION.SDK_INT).intValue() < 13) {
                defaultWidth = getWindowManager().getDefaultDisplay().getWidth();
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                defaultWidth = size.x;
            }
            // A factor of 1.0 keeps the full display width, for example 1080 px stays 1080 px.
            params.width = (int) (((double) defaultWidth) * 1.0d);
            params.gravity = Gravity.CENTER;
            dialogBuilder.getWindow().setAttributes(params);
            Window dialogWin = dialogBuilder.getWindow();
            dialogWin.setContentView(R.layout.dialog_file_detail);
            ((TextView) dialogWin.findViewById(R.id.dialog_title)).setText(apkName);
            ((TextView) dialogWin.findViewById(R.id.file_size)).setText(getString(R.string.clean_junk_size, new Object[]{item.sizeText}));
            TextView textView = (TextView) dialogWin.findViewById(R.id.item_view);
            // setFlags replaces all flags, so anti-aliasing is turned back on afterwards.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
            textView.setOnClickListener(new ClickActionListener(6, this, item));
            ((TextView) dialogWin.findViewById(R.id.dialog_cancel)).setOnClickListener(new ClickActionListener(7, this, dialogBuilder));
        }
        // Returning false leaves the tap unconsumed, so the list's default child click handling
        // still runs.
        this.refresher.updateJunkSizeDisplay();
        this.adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * The header pinned over the list: a group row at the group rows' height, whose check box
     * toggles the group it shows.
     */
    @Override
    public final View getPinnedHeader() {
        // Inflated with no parent, so the layout params, including the static headerHeight, are
        // set by hand.
        View header = getLayoutInflater().inflate(R.layout.junk_file_expandable_group, null);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        ImageButton checkBox = (ImageButton) header.findViewById(R.id.check_box);
        checkBox.setOnClickListener(new ClickActionListener(8, this.expandableList, checkBox));
        return header;
    }

    /**
     * Fills a group row or the pinned header from the adapter's group at that position: title,
     * arrow by expanded state, total size and check box.
     */
    @Override
    public final void bindGroupView(View v, int groupPosition) {
        FileGroup group = this.adapter.getGroup(groupPosition);
        ((TextView) v.findViewById(R.id.group_title)).setText(group.name);
        boolean iStatus = this.expandableList.isGroupExpanded(groupPosition);
        ImageView button = (ImageView) v.findViewById(R.id.arrow);
        if (iStatus) {
            button.setBackgroundResource(R.drawable.list_icon_on_default);
        } else {
            button.setBackgroundResource(R.drawable.list_icon_down_default);
        }
        ((TextView) v.findViewById(R.id.group_total)).setText(JunkFileItem.formatSize(this.adapter.getGroup(groupPosition).getTotalSize()));
        ImageButton button2 = (ImageButton) v.findViewById(R.id.check_box);
        NqFileGroup$GroupCheckedType checkType = this.adapter.getGroup(groupPosition).getCheckedType();
        // Only SELECTED shows the check box as on. NONSELECT and UNCHECKED both show it as off.
        if (checkType == NqFileGroup$GroupCheckedType.SELECTED) {
            button2.setBackgroundResource(R.drawable.list_checkbox_on);
        } else if (checkType == NqFileGroup$GroupCheckedType.NONSELECT) {
            button2.setBackgroundResource(R.drawable.list_checkbox_off);
        } else {
            button2.setBackgroundResource(R.drawable.list_checkbox_off);
        }
    }

    /**
     * Logs a fixed call line and then starts the activity for a result. A null intent is ignored
     * after the log.
     */
    public static void safedkComponentActivityStartActivityForResult(ComponentActivity componentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, i);
    }

    /**
     * Same as above for a plain startActivity on any Context.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
