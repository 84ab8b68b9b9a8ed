/*
 * Extends the foreground monitor in two ways. Any active session's ad view that holds window focus
 * makes the app count as foregrounded. Each foreground change is also published to the sessions as
 * a setState event.
 */
package app.viewability;

import android.view.View;

import com.iab.omid.library.smaato.publisher.a_2;

import java.util.Collection;
import java.util.Collections;

import app.adsession.TrackedSession;
import app.graph.WebViewEventBridge;

/**
 * The ActivityStateMonitor subclass that overrides the focus aware methods of the parent to incorporate window focus
 */
public final class FocusAwareStateNotifier extends ActivityStateMonitor {
    public static final FocusAwareStateNotifier instance = new FocusAwareStateNotifier();

    @Override // app.viewability.ActivityStateMonitor
    public final void onForegroundChanged(boolean foregroundState) {
        //notify all the sessions
        for (TrackedSession session : (Collection<TrackedSession>) Collections.unmodifiableCollection(SessionRegistry.instance.sessions)) {
            a_2 publisher = session.statePublisher;
            boolean isTracked = publisher.b.get() != null;
            if (isTracked) {
                String str = foregroundState ? "foregrounded" : "backgrounded";
                // Sends "foregrounded" or "backgrounded" together with the publisher's a_5 value.
                // Every registered session is considered, not only active ones, but a session is
                // skipped once its publisher's b reference is cleared.
                WebViewEventBridge.instance.publish(publisher.i(), "setState", str, publisher.a_5);
            }
        }
    }

    @Override // app.viewability.ActivityStateMonitor
    public final boolean isFocusOverridden() {
        for (TrackedSession session : (Collection<TrackedSession>) SessionRegistry.instance.getActiveSessions()) {
            // The view is held weakly, so a collected view comes back null and is skipped; the
            // first focused view ends the search.
            View view = (View) session.adViewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
