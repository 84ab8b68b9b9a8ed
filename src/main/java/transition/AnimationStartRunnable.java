/*
 * A Runnable that hands the clean-result animation's startTrashRunnable to that view's post, so
 * the trash stage begins on the view's message queue instead of inside the caller.
 */
package transition;

import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultTransitionAnimation;

/**
 * Starts the clean result's trash animation (kind 0).
 */
public final class AnimationStartRunnable implements Runnable {

    private final CleanResultTransitionAnimation animation;
    private final int kind;

    public AnimationStartRunnable(CleanResultTransitionAnimation animation, int kind) {
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the view is not attached yet, View.post holds the runnable until it is.
        this.animation.post(this.animation.startTrashRunnable);
    }
}
