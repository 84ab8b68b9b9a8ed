/*
 * Sends periodic scan ticks to the activity's uiHandler from a java.util.Timer thread. Kind 0
 * sends message 1 and any other kind sends message 7. Nothing is sent once the activity is
 * stopped. The single-argument constructor gives kind 0, and the (activity, Object) constructor
 * always gives kind 1 whatever the marker is.
 */
package app.sdcard;

import android.os.Message;

import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

import java.util.TimerTask;

public final class ScanTimerTask extends TimerTask {

    public int kind;
    public final SdCardScanActivity activity;

    public ScanTimerTask(SdCardScanActivity activity) {
        this(activity, 0);
    }

    public ScanTimerTask(SdCardScanActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SdCardScanActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (!activity.stopped) {
                    // A new Message is created on every run, because a message that has been sent
                    // cannot be sent again.
                    Message message = new Message();
                    message.what = 1;
                    activity.uiHandler.sendMessage(message);
                }
                return;
            default:
                if (!activity.stopped) {
                    Message message = new Message();
                    message.what = 7;
                    activity.uiHandler.sendMessage(message);
                }
                return;
        }
    }

    public ScanTimerTask(SdCardScanActivity activity, Object marker) {
        this(activity, 1);
    }
}
