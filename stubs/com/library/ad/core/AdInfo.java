/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.core;

/**
 * What the library tells listeners about an ad. The stand-in only creates empty ones, passed to
 * onFailure: no network source ("") and no format (0).
 */
public class AdInfo {
    private final String adSource;
    private final int adType;

    public AdInfo() {
        this.adSource = "";
        this.adType = 0;
    }

    /** "AM", "FB", "ALV", "XP" or "MP" for a real ad; "" here. */
    public String getAdSource() {
        return adSource;
    }

    /** 1 native, 2 banner, ... for a real ad; 0 here. */
    public int getAdType() {
        return adType;
    }
}
