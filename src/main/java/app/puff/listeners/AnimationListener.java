/*
 * Runs end and start actions for several animations, with the kind fixing both the action and the
 * runtime type of target. Kinds 0 and 4 finish an activity on end, and kinds 1, 2 and the
 * remaining kinds toggle view visibility. Kind 5 drives a ripple on a RippleButton: at each end it
 * hides the circles and restarts once, so each trigger plays two passes, and onAnimationStart
 * resets the circles to visible at zero scale.
 */
package app.puff.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import app.eltavan.ui.CircleView;
import app.appmanager.LoadAppsTask;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.UninstallActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.module.detect.DetectActivity;
import com.ixvenex.antivirus.ui.RippleButton;

import java.util.Iterator;

public final class AnimationListener extends AnimatorListenerAdapter {
    
    public final Object target;
    public final int kind;

    public AnimationListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
    switch (i) {
      case 0:
            ((PuffBaseMainActivity) this.target).finish();
            return;
      case 1:
        // For kind 1 the target is a TranslateOnEndListener, whose view and activity fields are
        // used: the moved view is hidden, and the main activity swaps the sdcard icon row for the
        // main icon row.
        TranslateOnEndListener translateOnEndListener = (TranslateOnEndListener) this.target;
        translateOnEndListener.view.setVisibility(View.GONE);
        PuffMainActivity puffMainActivity = translateOnEndListener.activity;
        puffMainActivity.sdcardIconLayoutParent.setVisibility(View.GONE);
        puffMainActivity.mainIconLayout.setVisibility(View.VISIBLE);
        puffMainActivity.overflowIcon.setImageResource(R.drawable.ic_action_overflow_notify);
        return;
      case 2:
            ImageView imageView = ((UninstallActivity) this.target).closeButton;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                return;
            }
            return;
      case 3:
        // Kind 3 does nothing extra on end; its work is revealing the app name when the animation
        // starts.
        super.onAnimationEnd(animator);
        return;
      case 4:
            ((DetectActivity) this.target).finish();
            return;
      case 5:
        super.onAnimationEnd(animator);
        RippleButton rippleButton = (RippleButton) this.target;
        Iterator it = rippleButton.rippleViews.iterator();
        while (it.hasNext()) {
            ((CircleView) it.next()).setVisibility(View.INVISIBLE);
        }
        // Replay the ripple until it has run twice
        int passes = rippleButton.repeatCount + 1;
        rippleButton.repeatCount = passes;
        // With repeatCount at 0 when the ripple begins, the first end makes it 1 and restarts the
        // ripple, and the second makes it 2 and resets it to 0, ready for the next trigger. A
        // value above 0 at the start would mean fewer replays.
        if (passes < 2) {
            RippleButton.startRipple(rippleButton, true);
            return;
        } else {
            rippleButton.repeatCount = 0;
            return;
        }
      default:
            ((LoadAppsTask) this.target).list.progressBar.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 3:
                ((WelcomeActivity) obj).appNameView.setVisibility(View.VISIBLE);
                super.onAnimationStart(animator);
                return;
            case 5:
                super.onAnimationStart(animator);
                // Each circle is shown at zero scale so it starts from nothing, instead of keeping
                // whatever scale the previous pass left, since the end callback hides the circles
                // without resetting their scale.
                Iterator it = ((RippleButton) obj).rippleViews.iterator();
                while (it.hasNext()) {
                    CircleView circleView = (CircleView) it.next();
                    circleView.setVisibility(View.VISIBLE);
                    circleView.setScaleX(0.0f);
                    circleView.setScaleY(0.0f);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
