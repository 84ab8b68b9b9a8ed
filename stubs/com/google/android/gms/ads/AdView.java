/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An AdMob banner view; the app only tests for it with instanceof. Never filled here. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
