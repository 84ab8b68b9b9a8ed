/*
 * Wraps the shared AVLA engine for one module. It initializes the engine once per process and then
 * hands it the option and limit objects read from the config chain at construction. Scans run
 * under a read lock, and the update service is built lazily. initEngine2 records an init failure
 * or a required full update in preferences, and the "need_update_total" flag it writes is what
 * UpdateManager later reads to request a total signature update. A listener given to setListener
 * before the first getScanService call is attached to whichever update component that call uses.
 */
package com.cyroza.engine.runtime;

import com.cyroza.engine.context.BaseModule;
import com.cyroza.engine.context.EngineListener;
import com.cyroza.engine.context.ModuleWrapper;
import com.cyroza.engine.context.PrefStore;
import com.cyroza.engine.core.update.UpdateService;
import com.cyroza.engine.core.update.UpdateWrapper;
import com.cyroza.engine.logging.LogManager;
import com.cyroza.engine.runtime.status.EngineStatus;
import com.cyroza.engine.runtime.status.EngineStatusImpl;
import com.cyroza.engine.runtime.update.UpdateManager;
import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.security.AVLScanOption;
import com.cyroza.engine.security.EngineOption;
import com.cyroza.engine.security.ScanLimits;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AvlEngine extends ModuleWrapper {
    private final AtomicInteger initCount = new AtomicInteger(0);
    private final EngineOption engineOption;
    private final ScanLimits fileLimits;
    private final Object scanLock = new Object();
    private final Object stateLock = new Object();
    private final ReentrantReadWriteLock engineLock = new ReentrantReadWriteLock();

    private UpdateWrapper scanService;

    private EngineStatus updateConfig;
    private EngineListener listener;

    public AvlEngine(BaseModule context) {
        super(context);
        // Options and limits are read from the chain only once, here, so later config changes do
        // not reach the engine; they are applied only inside initEngine2, after a non-negative
        // init result.
        EngineOptionReader reader = new EngineOptionReader(getChain());
        this.engineOption = reader.buildEngineOption();
        this.fileLimits = reader.buildScanLimits();
        this.updateConfig = new EngineStatusImpl();
    }

    /**
     * Builds the wrapper on the first call only, under scanLock. Every later call returns that
     * same wrapper and ignores its argument, so an UpdateService passed later is never used.
     */
    public final UpdateWrapper getScanService(UpdateService updateComponent) {
        synchronized (scanLock) {
            if (scanService == null) {
                UpdateWrapper wrapper;
                if (updateComponent == null) {
                    // With no component given, this engine itself serves as the session, so the
                    // manager reads its chain and preferences.
                    UpdateManager updateManager = new UpdateManager(this);
                    // A listener not set yet is not passed on: the installs call every listener.
                    if (listener != null) {
                        updateManager.addListener(listener);
                    }
                    wrapper = new UpdateWrapper(updateManager);
                } else {
                    if (listener != null) {
                        updateComponent.addListener(listener);
                    }
                    wrapper = new UpdateWrapper(updateComponent);
                }
                scanService = wrapper;
            }
        }
        return scanService;
    }


    public final void setListener(EngineListener eventListener) {
        listener = eventListener;
    }

    public final String[] scanWithOption(String targetPath, AVLScanOption scanOption) {
        // The read lock lets several scans run at once while excluding any holder of the write
        // lock.
        ReentrantReadWriteLock.ReadLock readLock = engineLock.readLock();
        readLock.lock();

        // Bit value 2 in the internal flags is made to follow logging: flags 1 become 3 when
        // logging is on, and flags 3 become 1 when it is off. The subtraction runs only when the
        // bit is set, so it clears just that bit.
        int scanModeValue = scanOption.getInternalFlags(false);
        if (LogManager.isEnabled()) {
            scanModeValue |= 2;
            scanOption.setInternalFlags(scanModeValue);
        } else if ((scanModeValue & 2) != 0) {
            scanModeValue -= 2;
            scanOption.setInternalFlags(scanModeValue);
        }
        try {
            return AVLA.getInstance().scanEx(
                    targetPath,
                    new int[]{
                            scanOption.getScanMode(),
                            scanOption.getScanCategoryOption(),
                            scanOption.getScanLogOption()
                    },
                    scanOption.getScanExtras()
            );
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final String getSuffix() {
        return "av";
    }

    /**
     * Engine init entry; only the first call initializes the engine.
     *
     * @return engine init result: -1 failed, 2 need update, 666 already initialized.
     */
    public final synchronized int initEngine2() {
        System.currentTimeMillis();
        int result;
        // Engine init only executes once in one process; later calls return 666.
        if (initCount.incrementAndGet() == 1) {
            // A failed first init is not retried: initCount is already past 1, so every later call
            // returns 666.
            result = AVLA.getInstance().initEngine();
            if (result >= 0) {
                AVLA.getInstance().setEngineOption(engineOption);
                AVLA.getInstance().setScanLimits(fileLimits);
            }
        } else {
            result = 666;
        }
        System.currentTimeMillis();
        initCount.get();

        PrefStore prefs = getPreferences();
        // Only results -1 and 2 write preferences; 2 sets the flag that makes UpdateManager treat
        // a total update as due.
        if (result == -1) {
            prefs.putBoolean("AVLA_LAST_INIT_STATE", false);
        }
        if (result == 2) {
            prefs.putBoolean("need_update_total", true);
        }
        return result;
    }

}
