package listeners;

/**
 * A screen that follows package removals through BroadcastMonitor (the result list). BroadcastMonitor
 * casts it back to the screen and updates its lists itself, so no method is needed.
 */
public interface PackageRemovalListener {
}
