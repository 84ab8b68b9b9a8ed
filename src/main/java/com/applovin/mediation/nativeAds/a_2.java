package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.View;

/**
 * The click listener of a tip screen's background (kind 1): a tap closes the tip.
 */
public final class a_2 implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public a_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
