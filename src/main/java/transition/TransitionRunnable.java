package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultTransitionAnimation;

/**
 * The two stages of the clean result's trash animation: kind 0 fills the ring around the trash
 * can, then runs kind 1, which turns the trash can into the check mark and tells the animation's
 * listener when that is done.
 */
public final class TransitionRunnable implements Runnable {

    private final CleanResultTransitionAnimation animation;
    private final int kind;

    public TransitionRunnable(CleanResultTransitionAnimation animation, int kind) {
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void run() {
        final CleanResultTransitionAnimation animation = this.animation;
        switch (kind) {
            case 0: {
                ValueAnimator fill = ValueAnimator.ofFloat(0.0f, 100.0f);
                fill.setDuration(1000L);
                fill.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        animation.roundProgressView.setProgress((Float) animator.getAnimatedValue());
                    }
                });
                fill.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animation.post(animation.finishTrashRunnable);
                    }
                });
                fill.start();
                break;
            }
            default:
                animation.trashIcon.animate().alpha(0.0f).setDuration(300L).start();
                animation.checkIcon.animate().alpha(1.0f).setDuration(300L).setListener(animation.animationListener).start();
                break;
        }
    }
}
