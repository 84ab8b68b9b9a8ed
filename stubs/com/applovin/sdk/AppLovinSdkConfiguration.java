/* Stand-in for the AppLovin SDK (not served here): only the members this app calls; it contacts no server and loads no ad. */
package com.applovin.sdk;

/** What the SDK learnt while initialising; the app reads nothing from it. */
public interface AppLovinSdkConfiguration {
}
