/*
 * Handles the result of loading an ad for a BaseMenuMoreActivity, and mode picks the flow. With
 * mode 0, used by UpdateCallbackHandler when ad unit "10" has no cache, a successful load
 * dismisses the waiting dialog and shows the ad with an AdEventHandler in mode 0. A failed load
 * also dismisses the dialog, then shows an error toast. With any other mode, success changes
 * nothing here, and failure hides the loading view, shows the local ad and sets adHidden.
 */
package app.puff.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.library.ad.AdManager;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnRequestListener;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.BaseMenuMoreActivity;

public final class AdRequestListener implements OnRequestListener {
    public final int mode;
    public final BaseMenuMoreActivity activity;

    public AdRequestListener(BaseMenuMoreActivity baseMenuMoreActivity, int value) {
        mode = value;
        activity = baseMenuMoreActivity;
    }

    /**
     * Nothing needs doing when a request starts; the waiting dialog is already managed by the
     * caller.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(AdInfo adInfo) {
        switch (mode) {
            case 0:
                Dialog dialog = activity.waitingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                AdEventHandler adEventListener = new AdEventHandler(activity, 0);
                // The shown code never adds this new FrameLayout to a layout, and it is passed as
                // the ad's container.
                FrameLayout frame = new FrameLayout(activity);
                new AdManager("10").setAdEventListener(adEventListener).show(frame);
                break;
            // In other modes the loading view stays up on success, and AdEventHandler.onShow hides
            // it once the ad appears.
            default:
        }
    }

    @Override
    public final void onFailure(AdInfo adInfo) {
        switch (mode) {
            case 0: {
                Dialog dialog = activity.waitingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                int toastRes = R.string.reward_error_to_show;
                BaseMenuMoreActivity activity = this.activity;
                Toast.makeText(activity, toastRes, Toast.LENGTH_LONG).show();
                break;
            }
            default:
                // adHidden only ever changes from false to true.
                activity.loadingView.setVisibility(View.GONE);
                // The local ad stands in for the network ad that failed to load.
                activity.showLocalAd();
                if (!activity.adHidden) {
                    activity.adHidden = true;
                }
        }
    }
}
