/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

/** Builds a zzjz. */
public final class zzjx {
    private final zzjz built = new zzjz();

    public zzjx zza(zzke result) {
        built.result = result.built;
        return this;
    }

    public zzjx zzn(int operation) {
        built.operation = operation;
        return this;
    }

    public zzjx zzm(zzlb clientDetails) {
        built.clientDetails = clientDetails;
        return this;
    }

    public Object zzf() {
        return built;
    }
}
