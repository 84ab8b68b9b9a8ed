/*
 * Reacts to app visibility. On each hidden-to-visible change it records the time and, if
 * hasActiveSession is set, passes a copy of that time to each active session's publisher through
 * c.
 */
package app.viewability;

import com.iab.omid.library.smaato.publisher.a_2;

import java.util.Collection;
import java.util.Date;

import app.adsession.TrackedSession;
import app.util.FileNameGenerator;

public final class VisibilityTracker implements ForegroundListener {
    public static final VisibilityTracker INSTANCE = new VisibilityTracker(new ActivityStateMonitor());
    public final ActivityStateMonitor appState;
    public boolean isVisible;
    public final FileNameGenerator lock = new FileNameGenerator(14);
    public Date lastStateChange;

    public boolean hasActiveSession;

    public VisibilityTracker(ActivityStateMonitor activityStateMonitor) {
        this.appState = activityStateMonitor;
    }

    @Override
    public final void onAppVisibilityChanged(boolean visible) {
        // Only a change from false to true counts; a repeated visible report, or any hide, only
        // updates isVisible below.
        if (!this.isVisible && visible) {
            Date date = new Date();
            Date date2 = this.lastStateChange;
            // A time that is not strictly after the stored one, e.g. after the clock is set back,
            // is ignored, so lastStateChange never moves backwards.
            if (date2 == null || date.after(date2)) {
                this.lastStateChange = date;
                if (this.hasActiveSession) {
                    for (TrackedSession session : (Collection<TrackedSession>) SessionRegistry.instance.getActiveSessions()) {
                        a_2 publisher = session.statePublisher;
                        Date date3 = this.lastStateChange;
                        // A clone is passed so the publisher cannot change the stored Date.
                        publisher.c(date3 != null ? (Date) date3.clone() : null);
                    }
                }
            }
        }
        this.isVisible = visible;
    }
}
