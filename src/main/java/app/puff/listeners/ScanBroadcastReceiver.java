/*
 * Serves two broadcast jobs for a scan activity, chosen by which constructor built it. Mode 0,
 * from the one-argument constructor, turns the battery level and scale extras into a percent
 * string on the activity. Mode 1, from the constructor that takes a marker, restarts the
 * activity's scanTimer, which runs ScanTimerTask repeatedly.
 */
package app.puff.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvenex.antivirus.fast.PuffScanBaseActivity;

import java.util.Timer;

import timers.ScanTimerTask;

public final class ScanBroadcastReceiver extends BroadcastReceiver {
    public final PuffScanBaseActivity activity;
    public int mode;

    public ScanBroadcastReceiver(PuffScanBaseActivity baseActivity) {
        this(baseActivity, 0);
    }

    public ScanBroadcastReceiver(PuffScanBaseActivity baseActivity, int value) {
        super();
        mode = value;
        activity = baseActivity;
    }

    /**
     * The marker's value is ignored; passing it only selects mode 1.
     */
    public ScanBroadcastReceiver(PuffScanBaseActivity baseActivity, Object marker) {
        this(baseActivity, 1);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // The level is multiplied before dividing, so integer division keeps the percent:
                // level 57 and scale 100 give "57", and level 3 and scale 4 give 300 / 4 = "75".
                activity.batteryPercent = new StringBuilder().append(
                    intent.getExtras().getInt("level") * 100 / intent.getExtras().getInt("scale")
                ).toString();
                break;
            default:
                // Cancel any existing timer before scheduling a new one to prevent timer accumulation
                if (activity.scanTimer != null) {
                    activity.scanTimer.cancel();
                    activity.scanTimer = null;
                }
                activity.scanTimer = new Timer();
                // The Timer runs the task on its own thread, first after 1 ms and then every 250
                // ms, which is four ticks a second.
                activity.scanTimer.scheduleAtFixedRate(new ScanTimerTask(activity), 1, 250);
        }
    }
}
