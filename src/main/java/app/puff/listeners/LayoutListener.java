/*
 * Waits for a layout pass of an activity's view, then detaches itself and acts once. Kind 0 posts
 * a task on the main activity's mainLayout to run 500 ms later. Any other kind gives the detection
 * result adContainer a layout animation that slides its children in.
 */
package app.puff.listeners;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.module.detect.DetectResultActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final BaseActivity activity;
    public final int kind;

    public LayoutListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                PuffBaseMainActivity puffBaseMainActivity = (PuffBaseMainActivity) baseActivity;
                // Removing the listener first makes this one-shot; if it stayed registered, every
                // later layout pass would post another delayed task.
                puffBaseMainActivity.mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                com.android.billingclient.api.a0_2 delayedTask = new com.android.billingclient.api.a0_2(this, 21);
                puffBaseMainActivity.getClass();
                puffBaseMainActivity.mainLayout.postDelayed(delayedTask, 500L);
                return;
            default:
                DetectResultActivity detectResultActivity = (DetectResultActivity) baseActivity;
                detectResultActivity.adContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Slide the children up from below the container
                int height = detectResultActivity.adContainer.getHeight();
                // The container's height is only known after layout, which is why this runs here.
                // With a 300 px container, each child starts 300 px below its place and moves up
                // to 0 over 500 ms.
                Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
                translateAnimation.setDuration(500L);
                LayoutAnimationController layoutAnimationController = new LayoutAnimationController(translateAnimation);
                // Order 0 is LayoutAnimationController.ORDER_NORMAL, so the children animate in
                // index order.
                layoutAnimationController.setOrder(0);
                detectResultActivity.adContainer.setLayoutAnimation(layoutAnimationController);
                return;
        }
    }
}
