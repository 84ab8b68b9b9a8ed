package com.cyroza.engine;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyroza.engine.cache.TieredCache;
import com.cyroza.engine.context.AvlContext;
import com.cyroza.engine.context.EngineListener;
import com.cyroza.engine.context.PrefStore;
import com.cyroza.engine.context.SdkModule;
import com.cyroza.engine.provider.ProviderUris;
import com.cyroza.engine.runtime.AvlEngine;
import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.scan.core.config.CacheConfig;
import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.security.AVLScanOption;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.util.hash.Hasher;
import com.ixvenex.antivirus.CrashApplication;

import java.io.File;

/**
 * The app's entry to the engine: init, scan, language, update check and update. It runs on the
 * engine's own parts: AvlContext, SdkModule (settings), AvlEngine (init and scan through AVLA),
 * TieredCache (verdicts by file, when EngineCacheProvider is reachable) and AvlEngine's
 * UpdateManager/UpdateWrapper (updates). Init and scan contact no server.
 */
public final class AVLEngine {
    /** scan_cache's scan_hash for verdicts of this facade's hash lookup. */
    private static final String SCAN_KIND = "hash-lookup";

    private static AvlEngine engine;
    /** Null while the cache provider is unreachable. */
    private static volatile TieredCache cache;

    private AVLEngine() {
    }

    /**
     * Loads the signature table.
     *
     * @return 0 when a table is loaded (also on repeat calls), -1 otherwise; after -1 the next
     *         call tries again.
     */
    public static synchronized int init(Context context) {
        AvlContext avlContext = AvlContext.create(context);
        if (avlContext == null) {
            return -1;
        }
        if (engine == null) {
            AvlEngine created = new AvlEngine(new SdkModule(avlContext));
            // Set before getScanService builds the UpdateManager, which keeps this listener.
            created.setListener(new EngineListener() {
                @Override
                public void onEngineUpdated(String version) {
                    Logger2.logMessage("engine updated to " + version);
                }

                @Override
                public void onSigLibUpdated(String version) {
                    Logger2.logMessage("signature library updated to " + version);
                    TieredCache current = cache;
                    if (current != null) {
                        // Rows of the old library stop counting and are pruned.
                        current.evictBoth(new String[]{AVLA.getInstance().getEngineVersion(), version});
                        current.clearStores(1);
                    }
                }
            });
            engine = created;
        }
        AVLA.getInstance().setLibraryDir(engine.getDir());
        // initEngine2 gives 666 on repeat calls and 2 when an update is needed; both leave the
        // table loaded.
        int result = engine.initEngine2();
        if (result == 0 || result == 2 || result == 666) {
            result = AVLA.getInstance().isLoaded() ? 0 : -1;
        } else {
            result = -1;
        }
        if (result != 0) {
            // AvlEngine runs its init once per instance; a new one lets the next call retry.
            engine = null;
        } else if (cache == null) {
            cache = openCache(avlContext);
        }
        return result;
    }

    private static TieredCache openCache(AvlContext context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(ProviderUris.getBaseUri(context));
        if (client == null) {
            return null;
        }
        client.close();
        String engineVersion = AVLA.getInstance().getEngineVersion();
        String libVersion = AVLA.getInstance().getSigLibVersion();
        if (TextUtils.isEmpty(engineVersion) || TextUtils.isEmpty(libVersion)) {
            return null;
        }
        return new TieredCache(context, new CacheConfig(), new String[]{engineVersion, libVersion});
    }

    /** Stores the language for engine texts; nothing reads it yet. */
    public static void setLanguage(Context context, String language) {
        AvlContext avlContext = AvlContext.create(context);
        if (avlContext != null && !TextUtils.isEmpty(language)) {
            new PrefStore(avlContext).putString("avl_language", language);
        }
    }

    /**
     * Scans one file against the signature table.
     *
     * @return null when the engine is not initialized or the file can't be read; otherwise an
     *         info whose virus name is null for a clean file.
     */
    public static AVLAppInfo scan(String path) {
        AvlEngine current;
        synchronized (AVLEngine.class) {
            current = engine;
        }
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (current == null || file == null || !file.canRead()) {
            return null;
        }
        TieredCache verdicts = cache;
        FileRecord record = null;
        if (verdicts != null) {
            // The fast hash names the file as it is now (path, size, time), so a changed file
            // misses; a row also counts only for the current engine and library versions.
            record = new FileRecord(Hasher.hash(path + "|" + file.length() + "|" + file.lastModified()));
            record.appInfo.path = path;
            record.scanHash = SCAN_KIND;
            record.engineVer = AVLA.getInstance().getEngineVersion();
            record.libVer = AVLA.getInstance().getSigLibVersion();
            FileRecord cached = verdicts.findEntry(record, 1);
            if (cached != null) {
                return new AVLAppInfo(path, TextUtils.isEmpty(cached.virusName) ? null : cached.virusName, cached.hash);
            }
        }
        String[] result = current.scanWithOption(path, new AVLScanOption());
        if (result == null || result.length < 2) {
            return null;
        }
        String virusName = TextUtils.isEmpty(result[0]) ? null : result[0];
        if (record != null && !TextUtils.isEmpty(result[1])) {
            record.virusName = virusName;
            record.hash = result[1];
            record.modifyTime = file.lastModified();
            record.appInfo.cacheable = true;
            verdicts.saveEntry(record, 1, false);
        }
        return new AVLAppInfo(path, virusName, result[1]);
    }

    /**
     * Checks for a newer signature library; callbacks come on the main looper. Before the first
     * scan the check starts the engine itself, as a scan would.
     */
    public static void checkUpdate(final AVLUpdateCheckCallBack callback) {
        AvlEngine current;
        synchronized (AVLEngine.class) {
            if (engine == null) {
                init(CrashApplication.instance);
            }
            current = engine;
        }
        if (current == null) {
            if (callback != null) {
                Handler main = new Handler(Looper.getMainLooper());
                main.post(callback::updateCheckStart);
                main.post(() -> callback.updateCheckEnd(null));
            }
            return;
        }
        current.getScanService(null).checkUpdate(callback);
    }

    /** Downloads and installs the offered signature library; callbacks come on the main looper. */
    public static void update(final AVLUpdateCallback callback) {
        AvlEngine current;
        synchronized (AVLEngine.class) {
            current = engine;
        }
        if (current == null) {
            if (callback != null) {
                Handler main = new Handler(Looper.getMainLooper());
                main.post(callback::updateStart);
                main.post(() -> callback.updateEnd(-1));
            }
            return;
        }
        current.getScanService(null).update(callback);
    }
}
