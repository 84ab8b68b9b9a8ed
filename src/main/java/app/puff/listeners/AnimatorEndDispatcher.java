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

import java.util.Objects;

/**
 * End listener shared by several animations; the type selects the target cast and the action.
 * Cancel acts only for type 3.
 */
public final class AnimatorEndDispatcher implements Animator.AnimatorListener {
    public final Object target;
    public final int type;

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
        // Types outside 0 to 3 fall to default, which expects a ProgressRevealHolder target.
        switch (i) {
            case 0:
                return;
            default:
                return;
            case 1:
                DetectActivity detectActivity = (DetectActivity) obj;
                int detectState = DetectActivity.detectState;
                // Restores the undetected start colour on the header and the undetected background
                // on the title and content.
                detectActivity.setViewBackgroundRes(detectActivity.headerLayout, R.color.wifi_home_undetected_bg_startcolor);
                a_2.W(detectActivity.titleLayout, R.drawable.wifi_detect_home_undetected_bg);
                a_2.W(detectActivity.contentLayout, R.drawable.wifi_detect_home_undetected_bg);
                return;
            case 2:
                ((ScanAnimatorUpdateListener) obj).activity.scanPointView.setImageResource(R.drawable.file_scan_tun_point);
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
