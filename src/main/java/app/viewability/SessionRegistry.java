/*
 * Shared holder of two lists: all registered sessions and the active sessions, the latter exposed
 * read-only.
 */
package app.viewability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();
    public final ArrayList sessions = new ArrayList();
    public final ArrayList activeSessions = new ArrayList();

    public final Collection getActiveSessions() {
        // The returned collection is a read-only but live view, so later changes to activeSessions
        // show through it.
        return Collections.unmodifiableCollection(this.activeSessions);
    }
}
