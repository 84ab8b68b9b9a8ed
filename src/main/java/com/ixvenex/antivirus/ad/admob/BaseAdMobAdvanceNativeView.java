/*
 * Native ad view whose only customisation is that it supplies the medium AdMob native layout as
 * its single layout ID.
 */
package com.ixvenex.antivirus.ad.admob;

import android.content.Context;

import com.library.ad.strategy.view.AdMobUnifiedNativeBaseAdView;
import com.ixvenex.antivirus.R;

public class BaseAdMobAdvanceNativeView extends AdMobUnifiedNativeBaseAdView {

    public BaseAdMobAdvanceNativeView(Context context) {
        super(context);
    }

    @Override
    public int[] layoutIds() {
        return new int[]{R.layout.ad_admob_medium_native};
    }
}
