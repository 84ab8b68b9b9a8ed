/*
 * Responds to app visibility by driving the tree walker's timer. Becoming visible starts the
 * timer; becoming hidden removes the pending timer runnable and clears the handler. One shared
 * instance is built lazily by getInstance with two FileNameGenerator objects.
 */
package app.viewability;

import android.os.Handler;

import app.util.FileNameGenerator;
import app.volume.VolumeObserver;
import app.walker.ViewTreeWalker;

/**
 * Starts or stops the tree walker timer when the app's visibility changes.
 */
public final class AdTimerController implements ForegroundListener {
    public static AdTimerController instance;
    public final FileNameGenerator callbackPool;
    public final FileNameGenerator eventPool;
    public SessionRegistry sessionRegistry;
    public VolumeObserver adSessionConfig;
    public float timerValue = 0.0f;

    public AdTimerController(FileNameGenerator callbackPool, FileNameGenerator eventPool) {
        this.callbackPool = callbackPool;
        this.eventPool = eventPool;
    }

    /**
     * The instance is built on the first call and returned on every later call; calling the
     * constructor directly bypasses it.
     */
    public static AdTimerController getInstance() {
        if (instance == null) {
            FileNameGenerator eventPool = new FileNameGenerator(12);
            FileNameGenerator callbackPool = new FileNameGenerator(13);
            instance = new AdTimerController(callbackPool, eventPool);
        }
        return instance;
    }

    @Override // app.viewability.ForegroundListener
    public final void onAppVisibilityChanged(boolean visible) {
        if (visible) {
            ViewTreeWalker.startTimer();
            return;
        }
        // Nulling the handler after removing its callback makes a second hide a no-op; if it is
        // already null there is nothing to cancel.
        Handler handler = ViewTreeWalker.timerHandler;
        if (handler != null) {
            handler.removeCallbacks(ViewTreeWalker.timerRunnable);
            ViewTreeWalker.timerHandler = null;
        }
    }
}
