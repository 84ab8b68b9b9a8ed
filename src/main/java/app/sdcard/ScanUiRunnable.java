/*
 * Holds UI steps that are posted for SdCardScanActivity, with kind choosing the step. Kinds 0 and
 * 1 only mark progress as done. Any other kind shows the first progress state once, guarded by
 * shownProgress.
 */
package app.sdcard;

import android.view.View;

import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

public final class ScanUiRunnable implements Runnable {

    public final int kind;
    public final SdCardScanActivity activity;

    public ScanUiRunnable(SdCardScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SdCardScanActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.progressDone = true;
                return;
            case 1:
                activity.progressDone = true;
                return;
            default:
                // Setting shownProgress to 1 makes any later run of this step do nothing.
                if (activity.shownProgress == 0) {
                    activity.presentText.setVisibility(View.VISIBLE);
                    activity.progressText.setText("1");
                    activity.updateThreatText();
                    activity.shownProgress=1;
                    return;
                }
        }
    }
}
