package timers;

import com.ixvenex.antivirus.fast.PuffScanBaseActivity;

import java.util.TimerTask;

/**
 * The scan screen's clock: each run sends message 1 to the screen's ScanHandler, which moves the
 * progress on (and ends the scan once the scanner reported completion).
 */
public final class ScanTimerTask extends TimerTask {
    public final PuffScanBaseActivity activity;

    public ScanTimerTask(PuffScanBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(1);
    }
}
