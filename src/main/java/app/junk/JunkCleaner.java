/*
 * Sorts scanned files and documents into junk items and keeps the running junk total that the
 * clean activity shows. scanPath submits a WorkerTask for a path to a four-thread pool. checkFile
 * and checkDocumentFile mark an entry as a download, a file over 10 MB or an APK, add visible ones
 * to the static allFiles list, and pass sizes to addToTotal or notifyFileHandled. Most state is
 * static, so all instances share one executor, one file list and one total. addToTotal requires
 * cleanView to be a JunkCleanActivity, and it posts each new total to that activity's UI thread.
 */
package app.junk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.documentfile.provider.DocumentFile;

import com.facebook.internal.e0;
import com.ixvenex.antivirus.data.NqFile$FileType;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.util.WhiteListPrefs;
import app.junk.model.JunkFileItem;
import app.junk.ui.JunkScanRunnable;
import utils.ByteUtils;
import app.billing.WorkerTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class JunkCleaner {
    public static double accumulatedSize;
    public static ArrayList allFiles;
    public static CleanView cleanView;
    public static int fileCount;
    public static ExecutorService executor;
    public static final e0 limiter = new e0(5);
    public static int pendingCount;
    public static Vector pendingDocuments;
    public static Vector pendingFiles;
    public CacheSizeScanner cacheScanner;
    public Context context;
    public String downloadPathPrefix = "";
    /**
     * volatile makes updates visible across threads, but += is not atomic, so changes go through
     * the synchronized addProgress.
     */
    public volatile int progress = 0;
    public boolean scanning = false;

    public JunkCleaner() {
        // Each new instance replaces the static collections and executor that every instance
        // shares.
        pendingFiles = new Vector<>();
        pendingDocuments = new Vector<>();
        executor = Executors.newFixedThreadPool(4);
        allFiles = new ArrayList();
    }

    public static void checkFile(JunkCleaner cleaner, File file) {
        // Locking the cleaner instance serialises sorting across pool threads; addToTotal and
        // notifyFileHandled lock the class instead.
        synchronized (cleaner) {
            JunkFileItem junkFileItem = null;
            // Only the path is lowercased, so downloadPathPrefix must already be lower case to
            // match.
            if (file.getPath().toLowerCase().startsWith(cleaner.downloadPathPrefix + "/download")) {
                junkFileItem = new JunkFileItem(file);
                junkFileItem.type = NqFile$FileType.DOWNLOADFILE;
                junkFileItem.checked = false;
            }
            // larger than 10 MB
            if (file.length() > 10485760) {
                if (junkFileItem == null) {
                    junkFileItem = new JunkFileItem(file);
                }
                junkFileItem.type = NqFile$FileType.LARGEFILE;
                junkFileItem.checked = false;
            }
            // The checks run in order and the last match sets the type. A 20 MB .apk under the
            // download prefix ends as APKFILE, and the install test below then decides checked.
            if (file.getName().toLowerCase().endsWith(".apk")) {
                if (junkFileItem == null) {
                    junkFileItem = new JunkFileItem(file);
                }
                junkFileItem.type = NqFile$FileType.APKFILE;
            }
            if (junkFileItem != null) {
                // Hidden files are still sorted and reported, but they are kept out of allFiles.
                if (!file.isHidden()) {
                    allFiles.add(junkFileItem);
                }
                if (junkFileItem.type == NqFile$FileType.APKFILE) {
                    String path = file.getPath();
                    Context context = cleaner.context;
                    // whether the package inside the apk is already installed
                    boolean installed = false;
                    if (context != null) {
                        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                        if (packageArchiveInfo != null) {
                            String packageName = packageArchiveInfo.applicationInfo.packageName;
                            Context packageContext = cleaner.context;
                            int byteValue = ByteUtils.byteValue;
                            PackageManager packageManager = packageContext.getPackageManager();
                            Intent intent = new Intent();
                            intent.setPackage(packageName);
                            // The package counts as installed when any activity resolves for an
                            // intent aimed at it.
                            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                            if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                                installed = true;
                            }
                        }
                    }
                    // Only an installed APK is pre-checked and added to the total, and not when
                    // its path is in the white list. Every other item goes to notifyFileHandled.
                    if (installed) {
                        junkFileItem.installed = true;
                        junkFileItem.checked = true;
                        if (!WhiteListPrefs.isInWhiteList(cleaner.context, junkFileItem.path)) {
                            addToTotal(junkFileItem.size);
                        }
                    } else {
                        junkFileItem.installed = false;
                        junkFileItem.checked = false;
                        notifyFileHandled(junkFileItem.size);
                    }
                } else {
                    notifyFileHandled(junkFileItem.size);
                }
            }
        }
    }

    public static void checkDocumentFile(JunkCleaner cleaner, DocumentFile file) {
        synchronized (cleaner) {
            JunkFileItem junkFileItem = null;
            String lastPathSegment = file.getUri().getLastPathSegment();
            // Documents are matched by the last path segment of their URI, against the prefix
            // followed by download with no slash.
            if (lastPathSegment != null && lastPathSegment.toLowerCase().startsWith(cleaner.downloadPathPrefix + "download")) {
                junkFileItem = new JunkFileItem(file);
                junkFileItem.type = NqFile$FileType.DOWNLOADFILE;
                junkFileItem.checked = false;
            }
            // larger than 10 MB
            if (file.length() > 10485760) {
                if (junkFileItem == null) {
                    junkFileItem = new JunkFileItem(file);
                }
                junkFileItem.type = NqFile$FileType.LARGEFILE;
                junkFileItem.checked = false;
            }
            if (file.getName() != null && file.getName().toLowerCase().endsWith(".apk")) {
                if (junkFileItem == null) {
                    junkFileItem = new JunkFileItem(file);
                }
                junkFileItem.type = NqFile$FileType.APKFILE;
            }
            if (junkFileItem != null) {
                // Virtual documents are still sorted, but they are kept out of allFiles.
                if (!file.isVirtual()) {
                    allFiles.add(junkFileItem);
                }
                if (junkFileItem.type == NqFile$FileType.APKFILE) {
                    Context context = cleaner.context;
                    // whether the package inside the apk is already installed
                    boolean installed = false;
                    if (context != null) {
                        // A document URI goes through readArchiveInfo, which may first copy the
                        // APK to a temporary file.
                        PackageInfo packageArchiveInfo = readArchiveInfo(context, file);
                        if (packageArchiveInfo != null) {
                            String packageName = packageArchiveInfo.applicationInfo.packageName;
                            Context packageContext = cleaner.context;
                            int byteValue = ByteUtils.byteValue;
                            PackageManager packageManager = packageContext.getPackageManager();
                            Intent intent = new Intent();
                            intent.setPackage(packageName);
                            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                            if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                                installed = true;
                            }
                        }
                    }
                    if (installed) {
                        junkFileItem.installed = true;
                        junkFileItem.checked = true;
                        if (!WhiteListPrefs.isInWhiteList(cleaner.context, junkFileItem.path)) {
                            addToTotal(junkFileItem.size);
                        }
                    } else {
                        junkFileItem.installed = false;
                        junkFileItem.checked = false;
                        notifyFileHandled(junkFileItem.size);
                    }
                } else {
                    notifyFileHandled(junkFileItem.size);
                }
            }
        }
    }

    /**
     * Reads the package info of an APK document; content documents are copied to a temporary
     * cache file first, because the package manager only accepts file paths.
     */
    private static PackageInfo readArchiveInfo(Context context, DocumentFile file) {
        if ("file".equals(file.getUri().getScheme())) {
            return context.getPackageManager().getPackageArchiveInfo(file.getUri().getPath(), PackageManager.GET_ACTIVITIES);
        }
        File temp = null;
        // try-with-resources closes the stream; when the resolver gives no stream, the result is
        // null.
        try (InputStream in = context.getContentResolver().openInputStream(file.getUri())) {
            if (in == null) {
                return null;
            }
            // The copy is made in the app cache directory and deleted in the finally block,
            // whether parsing succeeds or fails.
            temp = File.createTempFile("scan", ".apk", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the copy.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return context.getPackageManager().getPackageArchiveInfo(temp.getPath(), PackageManager.GET_ACTIVITIES);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (temp != null) {
                temp.delete();
            }
        }
    }

    public static synchronized void addPendingDocument(DocumentFile file) {
        pendingDocuments.add(file);
    }

    public final synchronized void addProgress(int delta) {
        this.progress += delta;
    }

    public final void scanPath(String path) {
        // A shut-down pool is replaced by a new four-thread pool before the task is submitted.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(4);
        }
        // A null path submits nothing.
        Runnable workerTask = path == null ? null : new WorkerTask(1, this, path);
        if (workerTask != null && executor != null) {
            executor.execute(workerTask);
        }
    }

    public static synchronized void addToTotal(long size) {
        // Sizes add up in a double across every call in the process: 1,000 and then 2,500 leave
        // 3,500.
        double total = JunkCleaner.accumulatedSize + size;
        JunkCleaner.accumulatedSize = total;
        JunkCleanActivity junkCleanActivity = (JunkCleanActivity) cleanView;
        junkCleanActivity.totalSizeMb = total;
        // The new total is stored on the activity before a runnable is posted to its UI thread.
        junkCleanActivity.runOnUiThread(new JunkScanRunnable(junkCleanActivity, 1));
    }

    public static synchronized void notifyFileHandled(long size) {
        // With cleanView null this throws NullPointerException; otherwise nothing happens and the
        // size is not used.
        if (cleanView == null) {
            throw null;
        }
    }
}
