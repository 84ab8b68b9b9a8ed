/*
 * Runs one round of deferred start-up work for the main service when the queue it is registered on
 * goes idle. It submits an icon-cache job unless the stored small-display flag is set, then shows
 * the no-scan reminder. It then submits the package pass of PackageSizeTask until that pass has
 * stored is_init_app_size.
 */
package app.puff.listeners;

import android.content.Context;
import android.os.MessageQueue;

import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.WrappedHolder;

import icons.IconCache;

public final class IdleInitializer implements MessageQueue.IdleHandler {
    public final PuffMainService service;

    public IdleInitializer(PuffMainService service) {
        this.service = service;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        PuffMainService service = this.service;
        // With the small-display flag set, the icon work is skipped entirely.
        if (!PreferenceStore.getInstance(service.appContext).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE)) {
            boolean isInit = PreferenceStore.getInstance(service.appContext).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.isinitAppIcon, Boolean.FALSE);
            IconCache iconCache = new IconCache(service.appContext);
            // The job is submitted when icons were never initialized, or when they were but the
            // cache count is 0.
            if (!isInit) {
                Context context = service.appContext;
                WrappedHolder.getInstance().submit(new android.support.v4.media.i_2(28, iconCache, context));
            } else if (IconCache.cachedCount() == 0) {
                Context context2 = service.appContext;
                WrappedHolder.getInstance().submit(new android.support.v4.media.i_2(28, iconCache, context2));
            }
            IconCache.cachedCount();
        }
        service.showNoScanReminder();
        if (!PreferenceStore.getInstance(service.appContext).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.is_init_app_size, Boolean.FALSE)) {
            WrappedHolder.getInstance().submit(new PackageSizeTask(service, 1));
        }
        // Returning false removes this handler from the queue, so the work runs only on the first
        // idle.
        return false;
    }
}
