package com.facebook;

import android.app.Activity;
import android.view.View;

import com.ixvenex.antivirus.base.BaseActivity;

/**
 * The click listener of a screen's "go up" arrow (kind 8 for BaseActivity, 9 for the More menu,
 * 10 for the clean result, 17 for the app manager): it hands the click to the screen's
 * onNaviGoUp(), or finishes the app manager, which is no BaseActivity.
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
        switch (kind) {
            case 17:
                // The app manager (a plain ExpandableListActivity) is left at once.
                activity.finish();
                break;
            default:
                ((BaseActivity) activity).onNaviGoUp();
                break;
        }
    }
}
