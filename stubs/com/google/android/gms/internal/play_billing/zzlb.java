/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

/** The client-details part of a logging payload. */
public final class zzlb {
    int apiLevel;

    public static zzky zzc() {
        return new zzky();
    }
}
