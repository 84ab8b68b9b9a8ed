package ui.result;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for an AdMob banner on the safe page to be laid out, then shows the ad area (once).
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ResultSafeAdFragment fragment;
    public final View adView;

    public BannerLayoutListener(ResultSafeAdFragment fragment, View adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onGlobalLayout() {
        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (adView.getHeight() > 0 && fragment.adViewContainer != null) {
            fragment.adViewContainer.setVisibility(View.VISIBLE);
        }
    }
}
