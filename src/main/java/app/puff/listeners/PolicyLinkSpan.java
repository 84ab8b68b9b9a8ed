/*
 * Makes a span of text clickable so that tapping it opens DeclareNote from the welcome screen,
 * with the address of a policy page in the intent's extras. Type 0 sends the end-user licence
 * agreement page and any other type sends the privacy policy page; apart from that, both paths are
 * the same.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvenex.antivirus.DeclareNote;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.safedk.android.utils.Logger;

public final class PolicyLinkSpan extends ClickableSpan {
    public final WelcomeActivity activity;

    public final int type;

    public PolicyLinkSpan(WelcomeActivity welcomeActivity, int i) {
        super();
        this.type = i;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                view.clearFocus();
                ProgressBar progressBar = WelcomeActivity.progressBar;
                WelcomeActivity welcomeActivity = this.activity;
                welcomeActivity.getClass();
                Intent intent = new Intent();
                intent.setClass(welcomeActivity, DeclareNote.class);
                Bundle bundle = new Bundle();
                // Both branches use the same extra key, spelled as it stands, so a rename has to
                // be made in both.
                bundle.putString("protocal_url", "https://docs.example/eula.html");
                intent.putExtras(bundle);
                safedkStartActivity(welcomeActivity, intent);
                break;
            default:
                view.clearFocus();
                ProgressBar progressBar2 = WelcomeActivity.progressBar;
                WelcomeActivity welcomeActivity2 = this.activity;
                welcomeActivity2.getClass();
                Intent intent2 = new Intent();
                intent2.setClass(welcomeActivity2, DeclareNote.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("protocal_url", "https://docs.example/privacy.html");
                intent2.putExtras(bundle2);
                safedkStartActivity(welcomeActivity2, intent2);
                break;
        }
    }

    /**
     * Logs a fixed debug line and then starts the activity. A null intent returns without
     * launching anything, while a null context with a non-null intent throws NullPointerException.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
