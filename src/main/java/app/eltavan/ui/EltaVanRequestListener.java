/*
 * Handles the ad request result for EltaVanActivity's gift screen. On success it stops the loading
 * animations and shows the success image, and when an ad view is present it swaps the gift layout
 * for the ad layout. On failure it shows the fail image, enables closing and calls showFailure.
 */
package app.eltavan.ui;

import android.view.View;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnRequestListener;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ui.EltaVanActivity;

public final class EltaVanRequestListener extends OnRequestListener.Adapter {

    public final EltaVanActivity activity;

    public EltaVanRequestListener(EltaVanActivity eltaVanActivity) {
        this.activity = eltaVanActivity;
    }

    @Override
    public final void onSuccess(AdInfo adInfo) {
        final EltaVanActivity eltaVanActivity = this.activity;
        eltaVanActivity.giftBoxImage.clearAnimation();
        eltaVanActivity.giftStatusImage.clearAnimation();
        eltaVanActivity.giftBoxImage.setImageResource(R.drawable.christmas_gift_success);
        eltaVanActivity.giftStatusImage.setVisibility(View.GONE);
        // With no first child in adContainer nothing slides, and the gift stays on screen showing
        // the success image.
        if (eltaVanActivity.adContainer.getChildAt(0) != null) {
            // The gift leaves upward by its own bottom coordinate after 1000 ms, over 300 ms. The
            // ad layout starts at 1400 ms, 100 ms after the gift is gone, and its type-2 listener
            // enables closing when it arrives.
            eltaVanActivity.giftLayout.animate().translationY((float) (-eltaVanActivity.giftLayout.getBottom())).setStartDelay(1000L).setDuration(300L).start();
            eltaVanActivity.adLayout.animate().translationY(0.0f).setStartDelay(1400L).setListener(new EltaVanAnimatorListener(eltaVanActivity, 2)).start();
        }
    }

    @Override
    public final void onFailure(AdInfo adInfo) {
        EltaVanActivity eltaVanActivity = this.activity;
        eltaVanActivity.closeEnabled = true;
        eltaVanActivity.giftStatusImage.setImageResource(R.drawable.christmas_gift_fail);
        eltaVanActivity.showFailure();
    }
}
