/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.strategy.view;

import android.content.Context;

import com.library.ad.core.BaseAdView;

/** AdMob native ad view; the app's subclass names its layout in layoutIds(). */
public class AdMobUnifiedNativeBaseAdView extends BaseAdView {

    public AdMobUnifiedNativeBaseAdView(Context context) {
        super(context);
    }

    @Override
    public String getAdSource() {
        return "AM";
    }

    @Override
    public int[] layoutIds() {
        return new int[0];
    }
}
