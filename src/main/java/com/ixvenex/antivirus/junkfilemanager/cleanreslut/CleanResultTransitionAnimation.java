/*
 * Groups the clean-result animation's progress ring, check icon and trash image, and resets them
 * once its children are inflated. The ring is set to 0 of a max of 100, the check is made fully
 * transparent, and the trash image is shown with its start drawable. Two TransitionRunnable
 * instances bound to this view (modes 0 and 1) are built here. The listener field is assigned by
 * the hosting activity.
 */
package com.ixvenex.antivirus.junkfilemanager.cleanreslut;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import transition.TransitionRunnable;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.RoundProgressView;

public class CleanResultTransitionAnimation extends FrameLayout {

    public ImageView trashIcon;
    public View checkIcon;
    public RoundProgressView roundProgressView;


    public static final int DEFAULT_STATE = 0;
    public final TransitionRunnable startTrashRunnable = new TransitionRunnable(this, 0);
    public final TransitionRunnable finishTrashRunnable = new TransitionRunnable(this, 1);
    public Animator.AnimatorListener animationListener;

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public CleanResultTransitionAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        // Children exist only after inflation, so the lookups are done here rather than in the
        // constructor.
        super.onFinishInflate();
        roundProgressView = (RoundProgressView) findViewById(R.id.trash_round_progress);
        roundProgressView.setMax(100.0F);
        roundProgressView.setProgress(0.0F);
        checkIcon = findViewById(R.id.check_icon);
        // Zero alpha hides the check while it still takes part in layout.
        checkIcon.setAlpha(0.0F);
        trashIcon = (ImageView) findViewById(R.id.trash_anim);
        trashIcon.setVisibility(View.VISIBLE);
        trashIcon.setImageResource(R.drawable.trash_start_animal);
        trashIcon.clearAnimation();
    }

}
