/*
 * Remembers the last screen-off and keyguard flags. When the combined locked state changes, it
 * sends setDeviceLockState with "locked" or "unlocked" to each registered session whose
 * publisher's b reference is still set.
 */
package app.viewability;

import com.iab.omid.library.smaato.publisher.a_2;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;

import app.adsession.TrackedSession;
import app.graph.WebViewEventBridge;

/**
 * Single instance that forwards device lock state changes to all sessions.
 */
public final class DeviceLockObserver {
    public static final DeviceLockObserver instance = new DeviceLockObserver();
    public WeakReference activityRef;
    public boolean keyguardLocked = false;
    public boolean screenOff = false;

    public final void updateLockState(boolean currentScreenOff, boolean currentKeyguardLocked) {
        // The device counts as locked when either flag is set. For example, going from screen off
        // to screen on with the keyguard still up stays locked and sends nothing.
        boolean currentLocked = currentKeyguardLocked || currentScreenOff;
        boolean currentlyLocked = this.keyguardLocked || this.screenOff;
        if (currentLocked != currentlyLocked) {
            for (TrackedSession session : (Collection<TrackedSession>) Collections.unmodifiableCollection(SessionRegistry.instance.sessions)) {
                a_2 publisher = session.statePublisher;
                boolean isTracked = publisher.b.get() != null;
                if (isTracked) {
                    String str = currentLocked ? "locked" : "unlocked";
                    WebViewEventBridge.instance.publish(publisher.i(), "setDeviceLockState", str);
                }
            }
        }
        // Both flags are stored even when no event was sent, so the next call compares against the
        // latest inputs.
        this.keyguardLocked = currentKeyguardLocked;
        this.screenOff = currentScreenOff;
    }
}
