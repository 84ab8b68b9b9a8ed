package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultActivity;

/**
 * Animation ends on the clean result screen: kind 0, the trash animation, shows the result; kind
 * 1, the ad sliding in, needs nothing more.
 */
public final class ActivityListenerCallback extends AnimatorListenerAdapter {

    private final CleanResultActivity activity;
    private final int kind;

    public ActivityListenerCallback(CleanResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (kind == 0) {
            CleanResultActivity.playResultAnimation(this.activity);
        }
    }
}
