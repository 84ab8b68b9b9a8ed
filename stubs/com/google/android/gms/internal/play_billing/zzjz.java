/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

/** A failure logging payload. */
public final class zzjz {
    zzki result;
    int operation;
    zzlb clientDetails;

    public static zzjx zzc() {
        return new zzjx();
    }
}
