package com.android.billingclient.api;

import app.lifecycle.ClickActionListener;
import app.puff.listeners.LayoutListener;

import com.facebook.login.s_2;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.fast.PuffScanBaseActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.library.ad.AdManager;

/**
 * The app's delayed steps, picked by kind; target is the object that posted the step.
 */
public final class a0_2 implements Runnable {

    private final Object target;
    private final int kind;

    public a0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                // The main screen has been laid out: the promotion animation may play now.
                ((PuffBaseMainActivity) ((LayoutListener) target).activity).maybeShowProAnimation();
                break;
            case 22: {
                // A second into the app scan: the result page's ads are loaded ahead, the pair
                // "11"/"12" for plan users, otherwise the native ad "2" of the safe page.
                PuffScanBaseActivity activity = (PuffScanBaseActivity) target;
                if (s_2.w(activity.appContext, NQSPFManager.EnumJallaRen.plans, false)) {
                    new AdManager("11").load();
                    new AdManager("12").load();
                } else {
                    new AdManager("2").load();
                }
                break;
            }
            case 24:
                // The guide was accepted: the start page goes on as on a later run.
                ((WelcomeActivity) ((ClickActionListener) target).payload).fetchRemoteConfig();
                break;
            default:
                break;
        }
    }
}
