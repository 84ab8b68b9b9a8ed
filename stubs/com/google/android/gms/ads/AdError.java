/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.google.android.gms.ads;

/** Why an ad could not load or show. */
public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
