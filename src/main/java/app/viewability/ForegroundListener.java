package app.viewability;

/**
 * Told when the app as a whole comes to the foreground or leaves it (ActivityStateMonitor).
 */
public interface ForegroundListener {

    void onAppVisibilityChanged(boolean visible);
}
