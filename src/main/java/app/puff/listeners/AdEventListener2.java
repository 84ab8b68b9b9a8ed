/*
 * Turns ad callbacks into per-screen actions, with the kind code given at construction deciding
 * what each callback does and what target and payload hold. On close, kind 0 resumes the welcome
 * screen, kind 2 shows a cached ad over the detection result screen, and kind 3 and the remaining
 * kinds reload or show a follow-up ad for the result fragment. Clicks for kinds 0, 1 and 3 log an
 * Ad_event carrying the placement id from payload. Kind 3 also counts interstitial shows in the
 * fragment's jallaRenPrefs and logs clicks and shows against that count.
 */
package app.puff.listeners;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.AdManager;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.module.detect.DetectResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import ui.result.ResultSafeAdFragment;
import analytics.AnalyticsLogger;

public final class AdEventListener2 extends OnAdEventListener {
    
    /**
     * Screen the callbacks act on; for kinds that cast it, its runtime type must match the kind or
     * the cast throws ClassCastException.
     */
    public final Object target;
    public final int kind;
    /**
     * A String placement id for kinds 0, 1 and 3, read in onClick; an AdManager for kind 2 and the
     * remaining kinds, read in onClose.
     */
    public final Object payload;

    public AdEventListener2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClose(AdInfo adInfo, int i) {
    switch (this.kind) {
      case 0:
            WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
            ProgressBar progressBar = WelcomeActivity.progressBar;
            welcomeActivity.getClass();
            welcomeActivity.notifyHandler();
            return;
      case 1:
            break;
      case 2:
            // Shows the next ad only if placement "14" already has a cached ad; with no cache the
            // close ends here. The FrameLayout is created fresh with the activity as its context
            // and is not added to any layout in this method.
            if (AdManager.hasCache("14")) {
                AdManager adManager = (AdManager) this.payload;
                DetectResultActivity detectActivity = (DetectResultActivity) this.target;
                adManager.show(new FrameLayout(detectActivity));
                return;
            }
            return;
      case 3:
            ResultSafeAdFragment resultSafeAdFragment = (ResultSafeAdFragment) this.target;
            // isAdded is false once the fragment is detached, so a close that arrives after the
            // user has left the screen does nothing.
            if (resultSafeAdFragment.isAdded()) {
                resultSafeAdFragment.loadNewUserAd();
                return;
            }
            return;
      default:
            // The remaining kinds prefer a cached ad for placement "12" and fall back to loading a
            // new-user ad on the fragment, again only while it is attached.
            if (AdManager.hasCache("12")) {
                ((AdManager) this.payload).show(new FrameLayout(((ResultSafeAdFragment) this.target).getActivity()));
                return;
            } else {
                ResultSafeAdFragment resultSafeAdFragment2 = (ResultSafeAdFragment) this.target;
                if (resultSafeAdFragment2.isAdded()) {
                    resultSafeAdFragment2.loadNewUserAd();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(AdInfo adInfo, int i) {
        switch (this.kind) {
            case 0:
                Bundle bundle2 = new Bundle();
                bundle2.putString("Ad_event", "placeid_" + ((String) this.payload));
                FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle2);
                return;
            case 1:
                Bundle bundle3 = new Bundle();
                bundle3.putString("Ad_event", "placeid_" + ((String) this.payload));
                FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle3);
                a_2.logAdClick(adInfo);
                return;
            case 3:
                Bundle bundle4 = new Bundle();
                bundle4.putString("Ad_event", "placeid_" + ((String) this.payload));
                FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle4);
                // Reads the same counter that onShow advances, without changing it, so a click is
                // logged against the show that came before it; -1 is returned when nothing is
                // stored.
                int i2 = ((ResultSafeAdFragment) this.target).jallaRenPrefs.getInt(-1, NQSPFManager.EnumJallaRen.show_admob_interstitial_times_10);
                if (i2 == 1) {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_1st_Interstitial_AM_Click");
                    return;
                } else if (i2 == 2) {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_2nd_Interstitial_AM_Click");
                    return;
                } else if (i2 == 3) {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_3rd_Interstitial_AM_Click");
                    return;
                } else {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_Interstitial_AM_Click");
                    return;
                }
            default:
                super.onClick(adInfo, i);
                return;
        }
    }

    @Override
    public final void onShow(AdInfo adInfo, int i) {
        switch (this.kind) {
            case 0:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                ProgressBar progressBar = WelcomeActivity.progressBar;
                welcomeActivity.getClass();
                return;
            case 1:
                break;
            case 2:
            default:
                super.onShow(adInfo, i);
                return;
            case 3:
                ResultSafeAdFragment resultSafeAdFragment = (ResultSafeAdFragment) this.target;
                NQSPFManager.EnumJallaRen nQSPFManager$EnumJallaRen = NQSPFManager.EnumJallaRen.show_admob_interstitial_times_10;
                // Count the first few interstitial shows
                int i2 = resultSafeAdFragment.jallaRenPrefs.getInt(-1, nQSPFManager$EnumJallaRen);
                // Only stored values 0 to 3 are advanced: 0 becomes 1 and logs the 1st event, and
                // 3 becomes 4 and logs the generic event. A missing value (-1) or anything above 3
                // is left unchanged, so the generic event is logged.
                if (i2 >= 0 && i2 <= 3) {
                    int i3 = i2 + 1;
                    resultSafeAdFragment.jallaRenPrefs.putInt(i3, nQSPFManager$EnumJallaRen);
                    i2 = i3;
                }
                if (i2 == 1) {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_1st_Interstitial_AM_Show");
                    return;
                } else if (i2 == 2) {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_2nd_Interstitial_AM_Show");
                    return;
                } else if (i2 == 3) {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_3rd_Interstitial_AM_Show");
                    return;
                } else {
                    AnalyticsLogger.logEvent("PUFF_APPScanResult_Interstitial_AM_Show");
                    return;
                }
        }
        // Only kind 1 reaches this line, through the break above; kind 2 and the remaining kinds
        // return through the base class instead.
        a_2.logAdView(adInfo);
    }

    @Override
    // com.library.ad.core.OnAdEventListener
    public final void onRewardedAdFailedToShow(AdInfo adInfo, int i) {
        switch (this.kind) {
            case 0:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                ProgressBar progressBar = WelcomeActivity.progressBar;
                welcomeActivity.getClass();
                // Only kind 0 handles a rewarded ad that fails to show, and it resumes the welcome
                // screen the same way a close does.
                welcomeActivity.notifyHandler();
                return;
            default:
                super.onRewardedAdFailedToShow(adInfo, i);
                return;
        }
    }
}
