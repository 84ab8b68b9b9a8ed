/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

/** Builds a zzlb. */
public final class zzky {
    private final zzlb built = new zzlb();

    public zzky zza(int apiLevel) {
        built.apiLevel = apiLevel;
        return this;
    }

    public Object zzf() {
        return built;
    }
}
