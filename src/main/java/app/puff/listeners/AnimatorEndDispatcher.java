/*
 * Runs the end-of-animation step for several screens from one listener, choosing by the integer
 * type fixed at construction and casting the stored target to the class that type expects. A
 * mismatched type and target fails with a ClassCastException when the animation ends, except on
 * the default path, whose exceptions are caught and printed. Only type 3 also reacts to
 * cancellation, so its overlay is torn down whether the animation finishes or is cancelled.
 */
package app.puff.listeners;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.module.detect.DetectActivity;
import com.ixvenex.antivirus.sdcard.SdCardResultActivity;

import app.sdcard.ScanAnimatorUpdateListener;
import sdresult.OverlayHolder;
import ui.detail.ProgressRevealHolder;

import java.util.Objects;

public final class AnimatorEndDispatcher implements Animator.AnimatorListener {
    public final Object target;
    public final int type;

    /**
     * The type must agree with the target's class: 1 needs a DetectActivity, 2 a
     * ScanAnimatorUpdateListener, 3 an OverlayHolder, and any type other than 0 to 3 a
     * ProgressRevealHolder; type 0 never touches the target.
     */
    public AnimatorEndDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        // The default label sits before case 1 but still only catches types that no case names,
        // such as 4 or -1.
        switch (i) {
            case 0:
                return;
            default:
                try {
                    // Swaps to the holder's fragment with top slide-in and bottom slide-out
                    // animations, passing a fresh OverlayHolder. A null manager or transaction
                    // skips the swap, and any exception is only printed, so the end callback never
                    // throws from here.
                    FragmentManager supportFragmentManager = ((ProgressRevealHolder) obj).activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                        if (beginTransaction != null) {
                            beginTransaction.setCustomAnimations(R.anim.fragment_slide_in_top, R.anim.fragment_slide_out_buttom);
                            SdCardResultActivity sdCardResultActivity = ((ProgressRevealHolder) obj).activity;
                            ProgressRevealHolder progressRevealHolder = ((ProgressRevealHolder) obj).fragment;
                            OverlayHolder overlayHolder = new OverlayHolder();
                            Objects.requireNonNull(((ProgressRevealHolder) obj).activity);
                            sdCardResultActivity.switchFragment(beginTransaction, progressRevealHolder, overlayHolder);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Resets the header, title and content areas to the undetected look once the colour
            // animation has finished.
            case 1:
                DetectActivity detectActivity = (DetectActivity) obj;
                int detectState = DetectActivity.detectState;
                detectActivity.setViewBackgroundRes(detectActivity.headerLayout, R.color.wifi_home_undetected_bg_startcolor);
                a_2.setBackgroundResource(detectActivity.titleLayout, R.drawable.wifi_detect_home_undetected_bg);
                a_2.setBackgroundResource(detectActivity.contentLayout, R.drawable.wifi_detect_home_undetected_bg);
                return;
            // Swaps the scan point image once its animation ends.
            case 2:
                ((ScanAnimatorUpdateListener) obj).activity.scanPointView.setImageResource(R.drawable.file_scan_tun_point);
                return;
            case 3:
                // The overlay is hidden before it is detached; if the container is null, the view
                // stays attached but hidden.
                OverlayHolder overlayHolder2 = (OverlayHolder) obj;
                View view = overlayHolder2.overlayView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ViewGroup viewGroup = overlayHolder2.container;
                if (viewGroup != null) {
                    viewGroup.removeView(overlayHolder2.overlayView);
                    overlayHolder2.container.invalidate();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        // Cancel repeats the type 3 teardown from onAnimationEnd, so a cancelled overlay animation
        // does not leave the overlay on screen; every other type ignores cancellation.
        switch (i) {
            case 3:
                OverlayHolder overlayHolder = (OverlayHolder) obj;
                View view = overlayHolder.overlayView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ViewGroup viewGroup = overlayHolder.container;
                if (viewGroup != null) {
                    viewGroup.removeView(overlayHolder.overlayView);
                    overlayHolder.container.invalidate();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
