/*
 * Applies each frame of a ValueAnimator to one of several views or drawables, with the target's
 * class and the property to change chosen by the type fixed at construction. Types 0, 1, 7 and 8
 * read the animated value as a Float, type 4 and the default read it as an Integer, and types 3, 5
 * and 6 ignore it, so the animator must produce the matching value type or the cast fails.
 */
package app.puff.listeners;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.custom.ProgressBackgroundView;
import com.ixvenex.antivirus.module.detect.DetectActivity;
import com.ixvenex.antivirus.module.detect.DetectItemTextView;
import com.ixvenex.antivirus.module.detect.RotatingBitmapDrawable;
import com.ixvenex.antivirus.module.detect.ScanningDrawable;
import com.ixvenex.antivirus.module.detect.WifiStatusDrawable;
import com.ixvenex.antivirus.ui.EltaVanActivity;

import app.sdcard.ScanAnimatorUpdateListener;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;

    public final int type;

    public AnimatorUpdateDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        Object target = this.target;
        // The type selects which target the animated value is applied to
        switch (i) {
            // Fades the sdcard scan hint, using the animated value directly as its alpha.
            case 0 -> {
                float f = (Float) valueAnimator.getAnimatedValue();
                ViewCompat.setAlpha(((PuffMainActivity) target).scanSdcardHint, f);
            }
            case 1 -> {
                ProgressBackgroundView pV = (ProgressBackgroundView) target;
                // Stores the radius and then forces a redraw so the view repaints with the new
                // value.
                pV.radius = (Float) valueAnimator.getAnimatedValue();
                pV.invalidate();
            }
            case 5 -> {
                RotatingBitmapDrawable rotatingBitmapDrawable = (RotatingBitmapDrawable) target;
                // Advances 5 per update callback rather than per elapsed time, so the spin speed
                // follows the frame rate.
                rotatingBitmapDrawable.angle += 5;
                rotatingBitmapDrawable.invalidateSelf();
            }
            case 4 -> {
                // The animated Integer is used as a colour and is applied to all three areas so
                // they change together.
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                DetectActivity detectActivity = (DetectActivity) target;
                int detectState = DetectActivity.detectState;
                detectActivity.headerLayout.setBackgroundColor(intValue);
                detectActivity.titleLayout.setBackgroundColor(intValue);
                detectActivity.contentLayout.setBackgroundColor(intValue);
            }
            // Any type not listed, including 2, lands here and expects an EltaVanActivity
            // target. The position of default does not change which case matches.
            default -> {
                int i2 = (Integer) valueAnimator.getAnimatedValue();
                ((EltaVanActivity) target).animatedView.setTranslationY(i2);
            }
            case 7 -> {
                float f2 = (Float) valueAnimator.getAnimatedValue();
                DetectItemTextView detectItemTextView = (DetectItemTextView) target;
                // An active item stays fully opaque; otherwise it takes the animated alpha, so 0.3
                // gives 0.3 on an inactive item and 1.0 on an active one.
                detectItemTextView.setAlpha(detectItemTextView.active ? 1.0f : f2);
            }
            // Only requests a redraw each frame; the drawable works out its own appearance.
            case 3 -> {
                ((WifiStatusDrawable) target).invalidateSelf();
            }
            case 6 -> {
                ScanningDrawable scanningDrawable = (ScanningDrawable) target;
                // Adds 20 per frame, four times the step used for type 5.
                scanningDrawable.rotation += 20;
                scanningDrawable.invalidateSelf();
            }
            case 8 -> {
                float f3 = (Float) valueAnimator.getAnimatedValue();
                ScanAnimatorUpdateListener scanAnimatorUpdateListener = (ScanAnimatorUpdateListener) target;
                // Both axes take the same value, so the point scales uniformly.
                scanAnimatorUpdateListener.activity.scanPointView.setScaleX(f3);
                scanAnimatorUpdateListener.activity.scanPointView.setScaleY(f3);
            }
        }
    }
}
