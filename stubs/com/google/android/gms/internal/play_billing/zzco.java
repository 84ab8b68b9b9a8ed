/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Immutable lists. */
public final class zzco {
    private zzco() {
    }

    /** The empty list. */
    public static List zzl() {
        return Collections.emptyList();
    }

    /** An unmodifiable copy. */
    public static List zzk(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
