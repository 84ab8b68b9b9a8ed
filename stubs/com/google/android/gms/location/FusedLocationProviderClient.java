/* Stand-in for play-services-location (not served here): this machine has no location service,
 * so there are no updates to remove. */
package com.google.android.gms.location;

public class FusedLocationProviderClient {
    public void removeLocationUpdates(LocationCallback callback) {
    }
}
