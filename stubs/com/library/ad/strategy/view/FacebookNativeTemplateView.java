/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.strategy.view;

import android.content.Context;

import com.library.ad.core.BaseAdView;

/** Facebook native ad view; the app's subclass names its layout and the ad's container id. */
public class FacebookNativeTemplateView extends BaseAdView {

    public FacebookNativeTemplateView(Context context) {
        super(context);
    }

    @Override
    public String getAdSource() {
        return "FB";
    }

    @Override
    public int[] layoutIds() {
        return new int[0];
    }

    /** The id of the view that holds the native ad; 0 (none) for the base class. */
    public int nativeAdLayout() {
        return 0;
    }
}
