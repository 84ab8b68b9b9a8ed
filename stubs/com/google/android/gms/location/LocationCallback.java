/* Stand-in for play-services-location (not served here): the callback of location updates. */
package com.google.android.gms.location;

public class LocationCallback {
}
