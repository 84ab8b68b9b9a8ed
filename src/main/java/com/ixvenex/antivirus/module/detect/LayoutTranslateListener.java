/*
 * Recentres the detect result block vertically in the space between the title bar and the ad
 * container, once layout has settled. Mode 0 does nothing. Any other mode runs once, then removes
 * itself.
 */
package com.ixvenex.antivirus.module.detect;

import android.view.ViewTreeObserver;

/**
 * 用来移动扫描结果, 保证内容距离顶部和底部距离相等
 *
 */
public final class LayoutTranslateListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;

    public final AdEventListener owner;

    public LayoutTranslateListener(AdEventListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                break;
            default:
                ViewTreeObserver treeObserver1 = owner.activity.adContainer.getViewTreeObserver();
                // Removing itself first stops every later layout pass from translating again.
                treeObserver1.removeGlobalOnLayoutListener(this);
                DetectResultActivity activity = owner.activity;
                // For example, adContainer top 1200, title bottom 200 and result height 600 give
                // (1200−200−600)/2 = 200 px, so the gaps above and below are equal.
                int detectLayoutPaddingTop = (activity.adContainer.getTop() - activity.titleLayout.getBottom() - activity.detectResultContainer.getHeight()) / 2;
                activity.detectResultContainer.setTranslationY(detectLayoutPaddingTop);
                break;
        }
    }
}
