/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

/** The result part of a failure logging payload. */
public final class zzki {
    int responseCode;
    String debugMessage;
    int reason;

    public static zzke zzc() {
        return new zzke();
    }
}
