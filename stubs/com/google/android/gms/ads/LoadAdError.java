/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.google.android.gms.ads;

/** Why an ad could not load: here always "no ad network". */
public class LoadAdError extends AdError {

    public LoadAdError() {
        super(3, "stand-in: no ad network, no fill");
    }
}
