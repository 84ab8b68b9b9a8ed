/*
 * Relays the events of a shown ad to a BaseMenuMoreActivity, and mode chooses between two flows.
 * AdRequestListener and UpdateCallbackHandler build it with mode 0 when they show ad unit "10". In
 * that flow, showing the ad opens the activity's waiting dialog, and closing it or earning the
 * reward dismisses that dialog. Earning the reward then opens the reward dialog, and a failed show
 * gives an error toast. Any other mode hides the loading view, marks adHidden and leaves the
 * reward callbacks to the superclass.
 */
package app.puff.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.BaseMenuMoreActivity;
import app.graph.BundleFactory;

public final class AdEventHandler extends OnAdEventListener {
    /**
     * Only 0 is tested, so every nonzero value takes the default branch of each callback.
     */
    public final int mode;
    public final BaseMenuMoreActivity activity;

    public AdEventHandler(BaseMenuMoreActivity activity2, int value) {
        super();
        mode = value;
        activity = activity2;
    }

    @Override
    public final void onShow(AdInfo adInfo, int i) {
        int mode = this.mode;
        BaseMenuMoreActivity baseActivity = this.activity;
        switch (mode) {
            case 0: {
                a_2.logAdView(adInfo);
                // The waiting dialog opened here is the one onClose and onUserEarnedReward later
                // dismiss.
                baseActivity.showWaitingDialog();
                break;
            }
            default:
                a_2.logAdView(adInfo);
                baseActivity.loadingView.setVisibility(View.GONE);
                // This sets the same flag that AdRequestListener.onFailure sets when the ad cannot
                // load, so both outcomes leave adHidden true.
                baseActivity.adHidden = true;
        }
    }

    @Override
    public final void onClose(AdInfo adInfo, int i) {
        switch (mode) {
            case 0: {
                BaseMenuMoreActivity baseActivity = activity;
                // The dismiss is skipped once the activity is finishing or destroyed, when its
                // window may already be gone.
                if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                    Dialog dialog = baseActivity.waitingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                }
                break;
            }
            default:
                break;

        }
    }

    @Override

    public final void onClick(AdInfo adInfo, int i) {
        Bundle bundle;
        switch (mode) {
            case 0:
                // Both modes log an "Ad_event" event, and only the placement string passed with it
                // differs: "placeid_10" here and "placeid_3" below.
                bundle = BundleFactory.createBundle("Ad_event", "placeid_10");
                FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle);
                a_2.logAdClick(adInfo);
                break;
            default:
                bundle = BundleFactory.createBundle("Ad_event", "placeid_3");
                FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle);
                a_2.logAdClick(adInfo);
        }
    }

    @Override
    public final void onUserEarnedReward(AdInfo adInfo, int i) {
        switch (mode) {
            case 0: {
                BaseMenuMoreActivity baseActivity = activity;
                if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                    Dialog dialog = baseActivity.waitingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                // The reward dialog is opened after the lifecycle check, whether or not that check
                // passed.
                BaseMenuMoreActivity.showRewardDialog(baseActivity);
                break;
            }
            default:
                // Nonzero modes keep whatever the base listener does on a reward.
                super.onUserEarnedReward(adInfo, i);
                break;
        }
    }

    @Override
    public final void onRewardedAdFailedToShow(AdInfo adInfo, int i) {
        switch (mode) {
            case 0:
                int toastRes = R.string.reward_error_to_show;
                Toast.makeText(activity, toastRes, Toast.LENGTH_LONG).show();
                break;
            default:
                super.onRewardedAdFailedToShow(adInfo, i);
        }
    }
}
