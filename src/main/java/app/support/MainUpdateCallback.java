/*
 * Takes PuffMainActivity's engine update events, update-check results and billing readiness, and
 * applies each one to the activity's views and managers. When a check reports an engine or
 * virus-library update, it either starts the intro animations or loads a rewarded ad, depending on
 * s_2.I. Update progress drives updateProgressBar. When the update ends, the sdcard icon is shown
 * again, and either the hint changes or an error toast appears. Once billing is ready, it queries
 * through the activity's BillingManager, but only while the activity is still alive.
 */
package app.support;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.j_2;
import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.facebook.login.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ad.admob.RewardedAdManager;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.WrappedHolder;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.dispatch.TypedTask;

import java.util.ArrayList;
import java.util.Set;

public final class MainUpdateCallback implements AVLUpdateCheckCallBack, BillingCallback, AVLUpdateCallback {

    public final PuffMainActivity activity;

    public MainUpdateCallback(PuffMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateEnd(int i) {
        PuffMainActivity puffMainActivity = this.activity;
        // Non-negative codes count as success: the hint changes to the not-update text and the
        // sdcard icon loses its click listener. Negative codes only show a long toast.
        if (i >= 0) {
            puffMainActivity.scanSdcardHint.setText(R.string.avl_not_update_tips);
            puffMainActivity.sdcardIconLayout.setOnClickListener(null);
        } else {
            Toast.makeText(puffMainActivity, R.string.reward_error_to_update, Toast.LENGTH_LONG).show();
        }
        // Both outcomes hide the progress bar and show the sdcard icon again.
        puffMainActivity.updateProgressBar.setVisibility(View.GONE);
        puffMainActivity.sdcardIconLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateStart() {
        // Resetting to 0 keeps a new update from starting at the previous run's value.
        this.activity.updateProgressBar.setProgress(0);
    }

    @Override
    public final void updateProgress(int i) {
        this.activity.updateProgressBar.setProgress(i);
    }

    @Override
    public final void updateCheckStart() {
        Log.d("CheckUpdateCallBack", "updateCheckStart:");
    }

    @Override
    public final void updateCheckEnd(AVLCheckUpdate aVLCheckUpdate) {
        // A null result, or a result with neither flag equal to 1, does nothing.
        if (aVLCheckUpdate != null && (aVLCheckUpdate.engineUpdate == 1 || aVLCheckUpdate.virusLibUpdate == 1)) {
            Log.d("CheckUpdateCallBack", "need_update:");
            final PuffMainActivity mainActivity = this.activity;
            if (s_2.I(mainActivity)) {
                mainActivity.startIntroAnimations();
            } else {
                // The ad unit is read from preferences under rewardedKeyAVL, and the literal is
                // used when nothing is stored. Each needed update stores a new RewardedAdManager
                // in place of any earlier one.
                String rewardUnitID = PreferenceStore.getInstance(mainActivity).stringInfoPrefs.getString("rewardedKeyAVL", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                mainActivity.rewardedAdManager = new RewardedAdManager<>(mainActivity, rewardUnitID);
                mainActivity.rewardedAdManager.loadRewardedAd();
            }
        }
    }

    @Override
    public final void onReady() {
        final PuffMainActivity mainActivity = this.activity;
        BillingManager puffBillingManager = mainActivity.billingManager;
        // The query is skipped when billing is not set up or the activity is finishing or
        // destroyed, so no call is made with a dead activity.
        if (puffBillingManager != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity);
            // The set inside WrappedHolder gets the value 2 and is passed to j_2. The result goes
            // to billingClient.f together with a TypedTask built from the manager, the analytics
            // instance and 13.
            WrappedHolder wrappedHolderN = new WrappedHolder(2);
            ((Set) wrappedHolderN.value).add(2);
            j_2 textView = new j_2((Set) wrappedHolderN.value);
            puffBillingManager.billingClient.f(mainActivity, textView, new TypedTask(puffBillingManager, firebaseAnalytics, 13));
        }
    }

    @Override
    public final void onPurchases(ArrayList list) {
    }
}
