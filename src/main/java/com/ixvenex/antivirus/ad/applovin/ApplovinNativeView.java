package com.ixvenex.antivirus.ad.applovin;

import android.content.Context;

import com.library.ad.core.BaseAdView;

/**
 * The view of an AppLovin MAX native ad; the ad library lays it out with the MAX native view
 * binders (see com.facebook.login.s_2.f0).
 */
public class ApplovinNativeView extends BaseAdView {

    public ApplovinNativeView(Context context) {
        super(context);
    }
}
