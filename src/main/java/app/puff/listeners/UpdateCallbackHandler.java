/*
 * Handles both the update check and the update download for a BaseMenuMoreActivity. If the check
 * returns null, or finds nothing new, the waiting dialog is dismissed, and the nothing-new case
 * also shows a toast. When an update is found and s_2.I(activity) is false, the ad for unit "10"
 * is shown from cache. If there is no cached ad, it is loaded through AdRequestListener when
 * b0_2.A(activity) allows, and otherwise an error toast appears. The download callbacks then drive
 * updateProgressBar from 0 and hide it at the end.
 */
package app.puff.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.BaseMenuMoreActivity;
import com.facebook.login.s_2;
import kotlinx.coroutines.b0_2;

public final class UpdateCallbackHandler implements AVLUpdateCheckCallBack, AVLUpdateCallback {
    public final BaseMenuMoreActivity activity;

    public UpdateCallbackHandler(BaseMenuMoreActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void updateCheckStart() {
        // no-op
    }

    @Override
    public final void updateCheckEnd(AVLCheckUpdate avlCheckUpdate) {
        if (avlCheckUpdate != null) {
            // Only the value 1 in either field counts as an available update.
            if (avlCheckUpdate.engineUpdate == 1 || avlCheckUpdate.virusLibUpdate == 1) {
                // When this is true, no ad is involved and the reward dialog opens directly.
                if (s_2.I(activity)) {
                    BaseMenuMoreActivity.showRewardDialog(activity);
                } else {
                    BaseMenuMoreActivity activity = this.activity;
                    boolean hasCache = AdManager.hasCache("10");
                    // A cached ad is shown at once; otherwise AdRequestListener.onSuccess shows it
                    // after the load finishes.
                    if (hasCache) {
                        AdEventHandler adEventListener = new AdEventHandler(activity, 0);
                        FrameLayout frame = new FrameLayout(activity);
                        new AdManager("10").setAdEventListener(adEventListener).show(frame);
                    } else if (b0_2.A(activity)) {
                        AdRequestListener requestListener = new AdRequestListener(activity, 0);
                        new AdManager("10").setRequestListener(requestListener).load();
                    } else {
                        Toast.makeText(activity, R.string.send_receive_error, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Dialog dialog = activity.waitingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                int toastRes = R.string.avl_not_update_tips;
                Toast.makeText(activity, activity.getString(toastRes), Toast.LENGTH_SHORT).show();
            }
        } else {
            Dialog dialog = activity.waitingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void updateStart() {
        // The bar is reset to 0 before updateProgress sends its values.
        activity.updateProgressBar.setProgress(0);
    }

    @Override
    public final void updateProgress(int progress) {
        activity.updateProgressBar.setProgress(progress);
    }

    @Override
    public final void updateEnd(int i) {
        // The code i is never checked, so every outcome shows the same tip.
        int toastRes = R.string.avl_not_update_tips;
        BaseMenuMoreActivity baseActivity = activity;
        Toast.makeText(baseActivity, toastRes, Toast.LENGTH_LONG).show();
        baseActivity.updateProgressBar.setVisibility(View.GONE);
    }

}
