package app.puff.listeners;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.sdcard.SdCardResultActivity;

import java.util.Objects;

import sdresult.OverlayHolder;
import ui.detail.ProgressRevealHolder;

/**
 * App kinds of AnimatorEndDispatcher whose classes are not in the build yet: the SD-card result
 * page's switch to its next fragment (the default kind) and the removal of its overlay (kind 3).
 * They return to AnimatorEndDispatcher when those join (see README.md).
 */
final class AnimatorEndDispatcherAppParts {

    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            default:
                // Any exception from the fragment switch is printed and swallowed, so the end
                // callback never throws.
                try {
                    FragmentManager supportFragmentManager = ((ProgressRevealHolder) obj).activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                        if (beginTransaction != null) {
                            // setCustomAnimations only affects operations added after it, so it
                            // must precede switchFragment.
                            beginTransaction.setCustomAnimations(R.anim.fragment_slide_in_top, R.anim.fragment_slide_out_buttom);
                            SdCardResultActivity sdCardResultActivity = ((ProgressRevealHolder) obj).activity;
                            ProgressRevealHolder progressRevealHolder = ((ProgressRevealHolder) obj).fragment;
                            OverlayHolder overlayHolder = new OverlayHolder();
                            Objects.requireNonNull(((ProgressRevealHolder) obj).activity);
                            sdCardResultActivity.switchFragment(beginTransaction, progressRevealHolder, overlayHolder);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Hides the overlay, then detaches it from its container. The same steps run on
            // cancel, so the overlay goes away either way.
            case 3:
                OverlayHolder overlayHolder2 = (OverlayHolder) obj;
                View view = overlayHolder2.overlayView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // The null checks let a holder without a view or container pass silently.
                ViewGroup viewGroup = overlayHolder2.container;
                if (viewGroup != null) {
                    viewGroup.removeView(overlayHolder2.overlayView);
                    overlayHolder2.container.invalidate();
                    return;
                }
                return;
        }
    }

    public final void onAnimationCancel(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 3:
                OverlayHolder overlayHolder = (OverlayHolder) obj;
                View view = overlayHolder.overlayView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ViewGroup viewGroup = overlayHolder.container;
                if (viewGroup != null) {
                    viewGroup.removeView(overlayHolder.overlayView);
                    overlayHolder.container.invalidate();
                    return;
                }
                return;
            default:
        }
    }
}
