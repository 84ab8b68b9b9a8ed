package com.facebook;

import android.app.Activity;
import android.view.View;

import com.ixvenex.antivirus.base.BaseActivity;

/**
 * The click listener of a screen's "go up" arrow (kind 8 for BaseActivity, 9 for the More menu):
 * it hands the click to the screen's onNaviGoUp().
 */
public final class f_2 implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public f_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) activity).onNaviGoUp();
    }
}
