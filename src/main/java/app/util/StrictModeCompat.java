/*
 * Exposes StrictMode's permitUnsafeIntentLaunch on a VmPolicy builder as one static call.
 */
package app.util;

import android.os.StrictMode;

import androidx.annotation.DoNotInline;

public abstract class StrictModeCompat {

    @DoNotInline
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
