/*
 * Watches shared preferences and logs the "deeplink" value whenever that key changes; a change to
 * any other key only writes the first log line. A null value is logged as a failure message and an
 * empty one as "Deep link empty", so the final log line never prints a bare null.
 */
package app.puff.listeners;

import android.content.SharedPreferences;
import android.util.Log;

import com.ixvenex.antivirus.fast.PuffScanActivity;

public final class DeepLinkListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PuffScanActivity activity;

    public DeepLinkListener(PuffScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This line runs for every changed key, before the key is checked.
        Log.d("DEEPLINK_LISTENER", "Deep link changed");
        boolean isDeepLink = "deeplink".equals(key);
        if (isDeepLink) {
            // Read values!
            String deepLinkValue = sharedPreferences.getString(key, null);
            // "timestamp" is stored as the raw long bits of a double; the default 0 converts to
            // 0.0.
            double timestampValue = Double.longBitsToDouble(sharedPreferences.getLong("timestamp", 0));
            Log.d("DEEPLINK_LISTENER", "Deep link retrieved: " + deepLinkValue);
            if (deepLinkValue == null) {
                deepLinkValue = "The deep link retrieval failed";
            } else if (deepLinkValue.isEmpty()) {
                deepLinkValue = "Deep link empty";
            }
            Log.d("DEEPLINK", deepLinkValue);
        }
    }
}
