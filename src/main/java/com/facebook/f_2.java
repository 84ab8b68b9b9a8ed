package com.facebook;

import android.app.Activity;
import android.view.View;

import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.scan.ui.ResultActivity;

import app.scan.dialog.ScanResultDialog;

/**
 * The click listener of a screen's "go up" arrow (kind 8 for BaseActivity, 9 for the More menu,
 * 10 for the clean result, 17 for the app manager): it hands the click to the screen's
 * onNaviGoUp(), or finishes the app manager, which is no BaseActivity. Kind 11 is the result
 * screen's back arrow, kind 15 the "handle" button of the flagged-apps dialog.
 */
public final class f_2 implements View.OnClickListener {

    private final Activity activity;
    private final int kind;
    /** The click target of kinds built without an Activity (kind 15: a ScanResultDialog). */
    private Object target;

    public f_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public f_2(Object target, int kind) {
        this.activity = null;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11:
                // The result screen's back arrow.
                ((ResultActivity) activity).handleBackPress();
                return;
            case 15: {
                // The "handle" button of the list of flagged apps: uninstall them one by one.
                ScanResultDialog dialog = (ScanResultDialog) target;
                dialog.hasVisibleItems = true;
                dialog.adapter.uninstallFirst();
                return;
            }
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
