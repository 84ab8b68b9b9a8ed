/*
 * Tracks whether the app is in the foreground using activity start and stop callbacks. The first
 * start marks the app foregrounded, and each stop re-checks process importance, or a subclass's
 * focus override, to see whether it still is. A change is reported only when the state actually
 * flips: first to the onForegroundChanged hook, then to the optional listener. Reports happen only
 * while enabled is set, but the tracked flag updates either way.
 */
package app.viewability;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

/**
 * Monitors the Activity lifecycle state to keep track of foreground/background state of the app.
 */
public class ActivityStateMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * While false, inForeground still updates but nothing is notified, so switching it on later
     * does not replay a change that was missed.
     */
    public boolean enabled;
    public ForegroundListener listener;
    public boolean inForeground; //Whether the app is foregrounded according to last tracked state

    public final boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. The override lets a subclass count
        // the app as foregrounded even when the process is not.
        return runningAppProcessInfo.importance == 100 || isFocusOverridden();
    }

    /**
     * A hook for subclasses. The base class always returns false, so only process importance
     * counts.
     */
    public boolean isFocusOverridden() {
        return false;
    }

    public void onForegroundChanged(boolean foregroundState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // An activity starting always means foreground, so no process query is made; repeated
        // starts while already foregrounded do nothing.
        if (!this.inForeground) {
            this.inForeground = true;
            if (this.enabled) {
                onForegroundChanged(true);
                ForegroundListener foregroundListener = this.listener;
                if (foregroundListener != null) {
                    foregroundListener.onAppVisibilityChanged(true);
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        // Another activity of the app may still be visible after a stop, so the process state is
        // queried instead of assuming the app went to the background.
        boolean mayRegainFocus = isAppInForeground();
        if (this.inForeground != mayRegainFocus) {
            this.inForeground = mayRegainFocus;
            if (this.enabled) {
                onForegroundChanged(mayRegainFocus);
                ForegroundListener foregroundListener = this.listener;
                if (foregroundListener != null) {
                    foregroundListener.onAppVisibilityChanged(mayRegainFocus);
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }
}
