/*
 * Clickable text span with two behaviours picked by kind. Kind 0 opens DeclareNote with a privacy
 * page URL through safeStartActivity. Every other kind passes a Google Play subscriptions URL for
 * the RemoveAdsDialog target to RemoveAdsDialog.openUrl, and kind 1 is also drawn underlined.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.billing.ui.RemoveAdsDialog;
import com.ixvenex.antivirus.DeclareNote;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.safedk.android.utils.Logger;

public final class LinkSpan extends ClickableSpan {
    
    public final Object target;
    public final int kind;

    public LinkSpan(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
    switch (this.kind) {
      case 1:
            // Kind 1 sets only the underline, skipping ClickableSpan's default of also applying
            // the link colour, so the text keeps its current colour.
            textPaint.setUnderlineText(true);
            return;
      default:
            super.updateDrawState(textPaint);
            return;
        }
    }

    @Override
    public final void onClick(View view) {
    switch (this.kind) {
      case 0:
            view.clearFocus();
            PuffBaseMainActivity puffBaseMainActivity = (PuffBaseMainActivity) this.target;
            Long l = PuffBaseMainActivity.lastTime;
            puffBaseMainActivity.getClass();
            Intent intent = new Intent();
            intent.setClass(puffBaseMainActivity, DeclareNote.class);
            Bundle bundle = new Bundle();
            bundle.putString("protocal_url", "https://app.example/privacy.html");
            intent.putExtras(bundle);
            safeStartActivity(puffBaseMainActivity, intent);
            return;
      default:
            RemoveAdsDialog removeAdsDialog = (RemoveAdsDialog) this.target;
            // When s_2.I returns true for the dialog's activity, the URL adds the dialog's
            // billingTag as the sku plus the package name; otherwise the general subscriptions
            // page is used.
            if (com.facebook.login.s_2.I(removeAdsDialog.activity)) {
                RemoveAdsDialog.openUrl(removeAdsDialog, "https://play.google.com/store/account/subscriptions?sku=" + removeAdsDialog.billingTag + "&package=com.ixvenex.antivirus");
                return;
            }
            RemoveAdsDialog.openUrl(removeAdsDialog, "https://play.google.com/store/account/subscriptions");
            return;
        }
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped quietly instead of being passed to startActivity; the log line
        // runs either way.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
