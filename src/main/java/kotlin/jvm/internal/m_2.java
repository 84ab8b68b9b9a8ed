package kotlin.jvm.internal;

import android.util.Log;

/**
 * The communication library's logger: {@code d} turns the debug log on, {@code i} writes one line.
 */
public final class m_2 {

    public static boolean d;

    public static void i(String message) {
        Log.i("Communication", message);
    }

    private m_2() {
    }
}
