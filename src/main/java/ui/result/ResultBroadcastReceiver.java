package ui.result;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The safe page's local broadcasts. Kind 0 ("action_result_ad_gone"): the ad went away, so the
 * plain safe layout comes back. Kind 1 ("com.cxzh.antivirus.sdcardreturn"): the SD-card scan
 * returned, so the SD-card button turns into the cross-promotion option.
 */
public final class ResultBroadcastReceiver extends BroadcastReceiver {
    public final ResultSafeAdFragment fragment;
    public final int kind;

    public ResultBroadcastReceiver(ResultSafeAdFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResultSafeAdFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                if (fragment.rootView == null) {
                    return;
                }
                fragment.adViewContainer.setVisibility(View.GONE);
                fragment.sdcardAdOtherView.setVisibility(View.GONE);
                fragment.safeRootView.setVisibility(View.VISIBLE);
                fragment.rootTitleTopSafeView.setVisibility(View.VISIBLE);
                fragment.fullScreenSdcardButton = fragment.rootTitleSdcardButton;
                return;
            default:
                fragment.sdcardOptionEnabled = true;
        }
    }
}
