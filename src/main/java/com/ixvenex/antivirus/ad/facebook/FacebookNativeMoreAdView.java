/*
 * Facebook native template view that builds from the app's ad_result_facebook_layout and points
 * the template at the view id named "native_ad_container".
 */
package com.ixvenex.antivirus.ad.facebook;

import android.content.Context;

import com.library.ad.strategy.view.FacebookNativeTemplateView;
import com.ixvenex.antivirus.R;

public class FacebookNativeMoreAdView extends FacebookNativeTemplateView {

    public FacebookNativeMoreAdView(Context context) {
        super(context);
    }

    /**
     * Returns a one-element array, so this is the only layout offered to the template view.
     */
    @Override
    public int[] layoutIds() {
        return new int[]{
                R.layout.ad_result_facebook_layout
        };
    }

    @Override
    public int nativeAdLayout() {
        return getIdByStr("native_ad_container");
    }
}
