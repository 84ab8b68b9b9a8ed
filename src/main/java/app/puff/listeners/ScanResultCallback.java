/*
 * Kotlin Function1 callback that reacts to an Integer result code and acts only when the code is
 * 0. Kind 0 then opens JunkCleanActivity, and any other kind calls onResultConfirmed on the
 * activity; non-zero codes are ignored.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.Intent;

import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.safedk.android.utils.Logger;
import kotlin.jvm.functions.Function1;

public final class ScanResultCallback implements Function1 {
    
    public final PuffBaseMainActivity activity;
    public final int kind;

    public ScanResultCallback(PuffBaseMainActivity puffBaseMainActivity, int i) {
        this.kind = i;
        this.activity = puffBaseMainActivity;
    }

    public final void handleResult(Integer num) {
        switch (this.kind) {
            case 0:
                // A null result would throw here when it is unboxed.
                if (num.intValue() == 0) {
                    PuffBaseMainActivity activity = this.activity;
                    activity.getClass();
                    safeStartActivity(activity, new Intent(activity, JunkCleanActivity.class));
                    return;
                }
                return;
            default:
                if (num.intValue() == 0) {
                    this.activity.onResultConfirmed();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                handleResult((Integer) obj);
                return null;
            default:
                handleResult((Integer) obj);
                return null;
        }
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before startActivity, after the log call.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
