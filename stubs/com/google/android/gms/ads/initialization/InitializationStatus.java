/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.google.android.gms.ads.initialization;

/** The state of the mediation adapters after initialisation; the app reads nothing from it. */
public interface InitializationStatus {
}
