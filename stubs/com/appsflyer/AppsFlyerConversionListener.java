/* Stand-in for the AppsFlyer SDK (not served here): only the members this app calls; it records nothing and sends nothing. */
package com.appsflyer;

/** Receives install attribution data; the app passes none, and none is ever delivered. */
public interface AppsFlyerConversionListener {
}
