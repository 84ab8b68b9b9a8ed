/*
 * Handles ad request results for one of two screens, chosen by kind: on success, any kind other
 * than 0 and 1 makes the package list's adContainer visible, and on failure kind 1 sets fromResume
 * on the clean result activity.
 */
package app.puff.listeners;

import android.app.Activity;
import android.view.View;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnRequestListener;
import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultActivity;
import com.ixvenex.packagemanager.PackageExList;

public final class AdRequestListener2 implements OnRequestListener {
    
    public final Activity activity;
    public final int kind;

    public AdRequestListener2(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(AdInfo adInfo) {
        switch (this.kind) {
        case 0:
        case 1:
            return;
        default:
            ((PackageExList) this.activity).adContainer.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public final void onFailure(AdInfo adInfo) {
        if (this.kind == 1) {
            ((CleanResultActivity) this.activity).fromResume = true;
        }
    }
}
