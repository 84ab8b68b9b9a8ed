/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

/** Builds a zzkd. */
public final class zzkb {
    private final zzkd built = new zzkd();

    public zzkb zzn(int operation) {
        built.operation = operation;
        return this;
    }

    public zzkb zza(zzlb clientDetails) {
        built.clientDetails = clientDetails;
        return this;
    }

    public Object zzf() {
        return built;
    }
}
