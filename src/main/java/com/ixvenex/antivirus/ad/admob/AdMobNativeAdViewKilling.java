/*
 * Native ad view that uses its parent's medium AdMob layout without changes.
 */
package com.ixvenex.antivirus.ad.admob;

import android.content.Context;

public class AdMobNativeAdViewKilling extends BaseAdMobAdvanceNativeView {

    public AdMobNativeAdViewKilling(Context context) {
        super(context);
    }
}
