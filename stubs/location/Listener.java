/* Stand-in for a play-services-location internal (not served here) that the renamer merged into
 * CommunicationManager: a listener whose location updates can be stopped. */
package location;

public interface Listener {
    void stopUpdates();
}
