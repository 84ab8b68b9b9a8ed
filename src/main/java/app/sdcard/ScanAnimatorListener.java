/*
 * Reacts to the start and end of the SD card scan animations, with kind choosing the behaviour.
 * Kind 0 acts on start: it hides the round image and spins turnParent with a long linear rotation
 * that is created only once. Kind 1 acts on end: it replaces the activity's path timer with a
 * fresh ScanTimerTask firing every second, starts a DetectUiTask thread and shows the progress
 * text. ScanAnimatorUpdateListener attaches kind 1 to the second-stage animator.
 */
package app.sdcard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.junk.ui.DetectUiTask;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class ScanAnimatorListener implements Animator.AnimatorListener {

    public final int kind;
    public final SdCardScanActivity activity;

    public ScanAnimatorListener(SdCardScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0: {
                SdCardScanActivity activity = this.activity;
                activity.roundAnimationImage.setVisibility(View.GONE);
                if (activity.turnAnimator == null) {
                    // Rotating 900000 degrees over 3600000 ms is 250 degrees per second, so the
                    // spin lasts an hour at a steady rate.
                    activity.turnAnimator = ObjectAnimator.ofFloat(activity.turnParent, "rotation", new float[]{0.0F, 900000.0F});
                }
                activity.turnAnimator.setDuration(3600000L);
                activity.turnAnimator.setInterpolator(new LinearInterpolator());
                activity.turnAnimator.start();
                return;
            }
            default: return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                return;
            default: {
                SdCardScanActivity activity = this.activity;
                // The old timer is cancelled before it is replaced, so that two timers do not keep
                // posting updates.
                Timer pathTimer = activity.pathTimer;
                if (pathTimer != null) {
                    pathTimer.cancel();
                    activity.pathTimer = null;
                }
                TimerTask scanTimerTask = activity.scanTimerTask;
                // A java.util.TimerTask cannot be scheduled again after it has been cancelled or
                // scheduled once. For that reason a new ScanTimerTask is always built here.
                if (scanTimerTask == null) {
                    activity.scanTimerTask = new ScanTimerTask(activity, null);
                } else {
                    scanTimerTask.cancel();
                    activity.scanTimerTask = null;
                    activity.scanTimerTask = new ScanTimerTask(activity, null);
                }
                activity.pathTimer = new Timer();
                // The first run comes after 10 ms and then repeats every 1000 ms.
                activity.pathTimer.scheduleAtFixedRate(activity.scanTimerTask, 10L, 1000L);
                new Thread(new DetectUiTask(this, 9)).start();
                activity.progressText.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
