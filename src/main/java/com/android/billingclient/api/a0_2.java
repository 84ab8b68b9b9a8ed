package com.android.billingclient.api;

import android.view.View;

import app.lifecycle.ClickActionListener;
import app.puff.listeners.LayoutListener;

import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.fast.UninstallActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;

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
            case 23: {
                // The "space released" dialog has its window: its head view pops in.
                View head = ((UninstallActivity) target).headView;
                head.setScaleX(0f);
                head.setScaleY(0f);
                head.animate().scaleX(1f).scaleY(1f).setDuration(300L).start();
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
