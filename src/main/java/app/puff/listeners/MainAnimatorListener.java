/*
 * Finishes the main screen's sdcard icon animation. On a normal end, it hides the icon area, sets
 * two config flags to true, restarts the passed animator at 800 ms and shows the given image view.
 * On cancel, it only sets the same two flags and leaves the views and the animator alone, so the
 * flags end up true either way.
 */
package app.puff.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.util.NQSPFManager;

public final class MainAnimatorListener implements Animator.AnimatorListener {
    public final PuffMainActivity activity;

    public final ObjectAnimator animator;

    public final ImageView imageView;

    public MainAnimatorListener(PuffMainActivity puffMainActivity, ObjectAnimator objectAnimator, ImageView imageView) {
        this.activity = puffMainActivity;
        this.animator = objectAnimator;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PuffMainActivity puffMainActivity = this.activity;
        puffMainActivity.sdcardIconLayout.setVisibility(View.GONE);
        // Both flags are written before any animator or view work, so they are stored even if a
        // later step throws.
        a_2.setConfigFlag(puffMainActivity.appContext, NQSPFManager.EnumIMConfig.isMainRedPoint, true);
        a_2.setConfigFlag(puffMainActivity.appContext, NQSPFManager.EnumIMConfig.isShowSdCardAnimitor, true);

        ObjectAnimator objectAnimator = this.animator;
        objectAnimator.setDuration(800L);
        // RESTART only matters if the animator has a non-zero repeat count, and this listener does
        // not set one.
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.start();

        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        PuffMainActivity puffMainActivity = this.activity;
        a_2.setConfigFlag(puffMainActivity.appContext, NQSPFManager.EnumIMConfig.isMainRedPoint, true);
        a_2.setConfigFlag(puffMainActivity.appContext, NQSPFManager.EnumIMConfig.isShowSdCardAnimitor, true);
    }
}
