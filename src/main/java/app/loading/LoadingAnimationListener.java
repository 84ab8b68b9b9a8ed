/*
 * Listens to animations of a LoadingView and, when one ends, either calls the view's a method or
 * builds the next animation set from the view's fields, depending on the flag given at
 * construction. Start, cancel and repeat events are ignored, so only a finished animation moves
 * the sequence on.
 */
package app.loading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

import com.mingle.widget.LoadingView;

public final class LoadingAnimationListener implements android.animation.Animator.AnimatorListener {
    public final int flag;
    public final LoadingView loadingView;

    public LoadingAnimationListener(LoadingView loadingView, int flag) {
        this.flag = flag;
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    // Flag 0 hands over to the view; any other flag runs the rise animation,
    // which ends with a flag 0 listener.
    @Override
    public void onAnimationEnd(Animator animator) {
        switch(flag) {
            case 0 :
                loadingView.a();
                return;
            default :
                loadingView.b.i = true;
                loadingView.b.invalidate();
                // b moves from LoadingView.l back to translation 0, while c widens from 0.2 to
                // full horizontal scale.
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(loadingView.b, "translationY", new float[] {
                    LoadingView.l, 0.0F
                });
                ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(loadingView.c, "scaleX", new float[] {
                    0.2F, 1.0F
                });
                ObjectAnimator rotationAnimator;
                // The rotation depends on the shape: rectangles turn to -120 degrees, while
                // circles and triangles turn to 180.
                switch (loadingView.b.getShape()) {
                    case SHAPE_RECT:
                        rotationAnimator = ObjectAnimator.ofFloat(loadingView.b, "rotation", new float[] {
                            0.0F, -120F
                        });
                        break;
                    case SHAPE_CIRCLE:
                        rotationAnimator = ObjectAnimator.ofFloat(loadingView.b, "rotation", new float[] {
                            0.0F, 180F
                        });
                        break;
                    case SHAPE_TRIANGLE:
                        rotationAnimator = ObjectAnimator.ofFloat(loadingView.b, "rotation", new float[] {
                            0.0F, 180F
                        });
                        break;
                    default:
                        rotationAnimator = null;
                        break;
                }
                // Translation and rotation decelerate with the view's factor k, no interpolator is
                // set on the scale here, and the set's 500 ms duration applies to all three.
                translationAnimator.setDuration(500L);
                rotationAnimator.setDuration(500L);
                translationAnimator.setInterpolator(new DecelerateInterpolator(loadingView.k));
                rotationAnimator.setInterpolator(new DecelerateInterpolator(loadingView.k));
                // The new set is stored in the view's field h and started at once.
                loadingView.h = new AnimatorSet();
                loadingView.h.setDuration(500L);
                loadingView.h.playTogether(new Animator[] {
                    translationAnimator, rotationAnimator, scaleAnimator
                });
                loadingView.h.addListener(new LoadingAnimationListener(loadingView, 0));
                loadingView.h.start();
                return;
        }
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
