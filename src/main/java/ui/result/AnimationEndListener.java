package ui.result;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * End of the SD-card button's slide-out on the safe page: the button slides back in, now standing
 * for the cross-promotion option.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final ResultSafeAdFragment fragment;

    public AnimationEndListener(ResultSafeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.fullScreenSdcardButton == null) {
            return;
        }
        Animation back = new TranslateAnimation(fragment.fullScreenSdcardButton.getWidth(), 0, 0, 0);
        back.setDuration(500);
        fragment.fullScreenSdcardButton.startAnimation(back);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
