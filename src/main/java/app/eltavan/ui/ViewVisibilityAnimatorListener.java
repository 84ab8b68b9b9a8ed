/*
 * Shows two TriangleViews while an animation runs and sets them to GONE when it ends. It also sets
 * a shared layout's left margin to 0 when the animation resumes after a pause.
 */
package app.eltavan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

public final class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final TriangleView secondView;
    /**
     * A change to leftMargin takes effect at the next layout pass of the view that owns these
     * params.
     */
    public final RelativeLayout.LayoutParams layoutParams;
    public final TriangleView firstView;

    public ViewVisibilityAnimatorListener(TriangleView triangleView, TriangleView triangleView2, RelativeLayout.LayoutParams layoutParams) {
        this.firstView = triangleView;
        this.secondView = triangleView2;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // GONE, unlike INVISIBLE, also removes the views' layout space once the animation ends.
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        super.onAnimationResume(animator);
        this.layoutParams.leftMargin = 0;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.firstView.setVisibility(View.VISIBLE);
        this.secondView.setVisibility(View.VISIBLE);
    }
}
