/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.data.net.response;

/**
 * The ad strategy read from Remote Config ("ADSDK_adStrategyInfo") with Gson. The app only parses
 * and re-serialises it, so no field is declared.
 */
public class AdConfigInfo {

    public AdConfigInfo() {
    }
}
