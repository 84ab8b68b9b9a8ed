/*
 * Resumes the welcome screen after an app-open ad by calling notifyHandler on the activity, both
 * when the ad closes and when it fails to show, so the screen moves on in either case.
 */
package app.puff.listeners;

import android.widget.ProgressBar;

import com.ixvenex.antivirus.ad.admob.AppOpenManager;
import com.ixvenex.antivirus.fast.WelcomeActivity;

public final class WelcomeAdCloseListener implements AppOpenManager.OnCloseListener {
    
    public final WelcomeActivity activity;

    public WelcomeAdCloseListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override // com.ixvenex.antivirus.ad.admob.AppOpenManager.OnCloseListener
    public final void onClose() {
        ProgressBar progressBar = WelcomeActivity.progressBar;
        this.activity.notifyHandler();
    }

    @Override // com.ixvenex.antivirus.ad.admob.AppOpenManager.OnCloseListener
    public final void onFailedToShow() {
        ProgressBar progressBar = WelcomeActivity.progressBar;
        this.activity.notifyHandler();
    }
}
