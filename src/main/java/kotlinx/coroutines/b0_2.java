package kotlinx.coroutines;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's network helpers.
 */
public final class b0_2 {

    /** Whether a network connection is up. */
    public static boolean A(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private b0_2() {
    }

    /** The name of the active network ("wifi", the mobile APN's name, or "" when offline). */
    public static String u(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String extra = info.getExtraInfo();
        return extra == null ? "" : extra.toLowerCase(java.util.Locale.US);
    }
}
