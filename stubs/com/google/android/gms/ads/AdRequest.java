/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.google.android.gms.ads;

/** An ad request with no targeting. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
