/*
 * Reacts to the start and end of EltaVanActivity's gift and ad animations, picking its behavior
 * from a type code fixed at construction. Type 0 brackets an animation during which
 * adPanelAnimating is true. Its start clears the ad container, may start an ad load and queues a
 * 5000 ms timeout; its end parks the ad layout below the screen and slides the gift layout back.
 * Type 1 starts the gift loading animation once per entry. Every other type handles the ad
 * layout's arrival and enables closing. State passes through the activity's fields, which are
 * written directly.
 */
package app.eltavan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.facebook.login.s_2;
import com.library.ad.AdManager;
import com.library.ad.core.BaseAdView;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ui.EltaVanActivity;

public final class EltaVanAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Only 0 and 1 have their own branches; any other value, such as the 2 passed by
     * EltaVanRequestListener, takes the default branch.
     */
    public final int animationType;
    public final EltaVanActivity activity;

    public EltaVanAnimatorListener(EltaVanActivity eltaVanActivity, int i) {
        this.animationType = i;
        this.activity = eltaVanActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.animationType;
        EltaVanActivity eltaVanActivity = this.activity;
        switch (i) {
            case 0:
                eltaVanActivity.adPanelAnimating = false;
                // Moves the ad layout down by a full display height, so it stays below the screen
                // until an animation brings translationY back to 0.
                eltaVanActivity.adLayout.setTranslationY((float) CrashApplication.instance.getResources().getDisplayMetrics().heightPixels);
                // The gift slides back after a 300 ms delay over 600 ms, and its end is handed to
                // the activity's giftAnimatorListener.
                eltaVanActivity.giftLayout.animate().translationY(0.0f).setStartDelay(300L).setDuration(600L).setListener(eltaVanActivity.giftAnimatorListener).start();
                break;
            case 1:
                // giftEntering limits the loading animation to one run per entry:
                // EltaVanLayoutListener sets it before the slide-in, and it is cleared here.
                if (eltaVanActivity.giftEntering) {
                    eltaVanActivity.giftEntering = false;
                    eltaVanActivity.giftStatusImage.setImageResource(R.drawable.christmas_gift_loading);
                    eltaVanActivity.giftBoxImage.startAnimation(eltaVanActivity.giftLoadingAnimation);
                    eltaVanActivity.giftStatusImage.startAnimation(eltaVanActivity.giftLoadingAnimation);
                    break;
                }
                break;
            default:
                super.onAnimationEnd(animator);
                // Only the first child of the ad container is checked, and only when one exists;
                // that child must be a BaseAdView for the cast to succeed.
                if (eltaVanActivity.adContainer.getChildCount() > 0) {
                    ((BaseAdView) eltaVanActivity.adContainer.getChildAt(0)).checkIsShow();
                }
                eltaVanActivity.closeEnabled = true;
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.animationType) {
            case 0:
                EltaVanActivity eltaVanActivity = this.activity;
                eltaVanActivity.adPanelAnimating = true;
                ViewGroup viewGroup = eltaVanActivity.adContainer;
                // The null check lets this run before the container exists. Old ad views are
                // removed so that a new load fills an empty container.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                // An ad load is started only when s_2.I returns false for the app context.
                if (!s_2.I(eltaVanActivity.appContext)) {
                    new AdManager("15").load();
                }
                // Queues adTimeoutRunnable on adLayout's UI-thread queue to run 5000 ms later.
                eltaVanActivity.adLayout.postDelayed(eltaVanActivity.adTimeoutRunnable, 5000L);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
