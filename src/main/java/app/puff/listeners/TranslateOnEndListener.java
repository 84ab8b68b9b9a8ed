/*
 * When an earlier animation ends, moves the given image view toward a top corner of its parent
 * over one second, using two translation animators played together. The horizontal target depends
 * on whether a_2.getLanguageCode() equals "37", and the set gets an AnimationListener of type 1
 * after it starts.
 */
package app.puff.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.util.DensityUtil;

public final class TranslateOnEndListener extends AnimatorListenerAdapter {
    public final PuffMainActivity activity;

    public final ImageView view;

    public TranslateOnEndListener(PuffMainActivity puffMainActivity, ImageView imageView) {
        super();
        this.activity = puffMainActivity;
        this.view = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        boolean equals = a_2.getLanguageCode().equals("37");
        PuffMainActivity puffMainActivity = this.activity;
        ImageView imageView = this.view;
        // Move the view towards the top corner, mirrored for the "37" case
        ObjectAnimator ofFloat = equals ? ObjectAnimator.ofFloat(imageView, "translationX", 0.0f, -(float) (imageView.getLeft() - DensityUtil.dpToPx(puffMainActivity.appContext, 38.0f))) : ObjectAnimator.ofFloat(imageView, "translationX", 0.0f, imageView.getRight() - DensityUtil.dpToPx(puffMainActivity.appContext, 22.0f));
        // Y always ends with the view's top at dpToPx(10) below the parent's top: with a top of
        // 200 and dpToPx giving 30, translationY ends at -170. In the "37" case, X likewise ends
        // with the left edge at dpToPx(38).
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, "translationY", 0.0f, -(float) (imageView.getTop() - DensityUtil.dpToPx(puffMainActivity.appContext, 10.0f)));
        ofFloat.setRepeatCount(0);
        ofFloat2.setRepeatCount(0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2);
        // The set's 1000 ms duration overrides each child's own duration, so both moves finish
        // together.
        animatorSet.setDuration(1000L);
        animatorSet.start();
        animatorSet.addListener(new AnimationListener(this, 1));
    }
}
