package app.puff.listeners;

import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers the scan broadcast receiver as not exported.
 */
public abstract class ReceiverUtil {
    /**
     * Because the receiver is not exported, only this app and the system can deliver broadcasts to
     * it.
     */
    public static void registerReceiverCompat(Context context, ScanBroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
