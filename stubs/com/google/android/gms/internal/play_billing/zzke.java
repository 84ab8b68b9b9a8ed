/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

/** Builds a zzki. */
public final class zzke {
    final zzki built = new zzki();

    public zzke zzn(int responseCode) {
        built.responseCode = responseCode;
        return this;
    }

    public zzke zzm(String debugMessage) {
        built.debugMessage = debugMessage;
        return this;
    }

    public zzke zzo(int reason) {
        built.reason = reason;
        return this;
    }
}
