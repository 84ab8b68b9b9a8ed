/*
 * Turns ad show and click events into analytics events for one place id. On each show it runs
 * shared logging, raises a stored show counter up to a cap, then picks an event name from the ad
 * source, from the ad type for "AM", and from the place id. On each click it first logs a Firebase
 * "Ad_event" tagged with the place id, then follows the same source switch, and for "XP" it can
 * also show a toast. Only place id "2" maps to named events, and sources missing from the
 * switches, such as "ALV", get no named event.
 */
package com.ixvenex.antivirus.ad.listeners;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import analytics.AnalyticsLogger;
import kotlinx.coroutines.b0_2;

public class ScanResultAdEventListener extends OnAdEventListener {

    public static final String TAG = "ScanResultAdEventListener";
    /**
     * Place id given at construction. It is matched against "2" in each source branch and is
     * joined into the Firebase click parameter.
     */
    private String mNativeAdPlaceId;

    /**
     * The id must not be null: both callbacks switch on it for the "XP", "FB", "AM" and "MP"
     * sources, and a switch on a null String throws NullPointerException.
     */
    public ScanResultAdEventListener(String adPlaceId) {
        mNativeAdPlaceId = adPlaceId;
    }

    /**
     * adInfo.getAdSource() must not be null, because the switch on it below would throw. Shared
     * view logging and the counter update run for every source before any branch.
     */
    @Override
    public void onShow(AdInfo adInfo, int adStatus) {
        String adSource = adInfo.getAdSource();
        a_2.logAdView(adInfo);

        // Reads the show counter, passing -1 as the first argument and the show_fb_admob_times_10
        // key.
        int times = PreferenceStore.getInstance(CrashApplication.instance).
                jallarenPrefs.getInt(-1, NQSPFManager.EnumJallaRen.show_fb_admob_times_10);
        // Increments only values from 0 to 3, so the counter stops at 4: a stored 3 becomes 4, and
        // the next show reads 4 and fails the check. A read of -1 is left as it is.
        if (times >= 0 && times <= 3) {
            PreferenceStore.getInstance(CrashApplication.instance).jallarenPrefs.putInt(
                    times + 1, NQSPFManager.EnumJallaRen.show_fb_admob_times_10);
        }

        String eventName = null;
        switch (adSource) {
            // In the "XP", "MP" and "AM" type 2 branches the logEvent call sits outside the inner
            // switch, so it runs for every place id, and only "2" assigns a name first.
            case "XP":
                switch (mNativeAdPlaceId) {
                    case "2":
                        eventName = "PUFF_AppScanResult_1st_Native_NQXP_Show";
                        break;
                }
                AnalyticsLogger.logEvent(eventName);
                break;
            case "FB":
                switch (mNativeAdPlaceId) {
                    case "2":
                        AnalyticsLogger.logEvent("PUFF_APPScanResult_After3_Native_FB_Show1");
                        break;
                }
                break;
            case "AM":
                // For "AM" the branch also depends on adInfo.getAdType(): type 2 and type 1 each
                // have their own event name, and any other type logs nothing.
                switch (adInfo.getAdType()) {
                    case 2:
                        switch (mNativeAdPlaceId) {
                            case "2":
                                eventName = "PUFF_APPScanResult_1_Banner_AM_Show";
                                break;
                        }
                        AnalyticsLogger.logEvent(eventName);
                        break;
                    case 1:
                        switch (mNativeAdPlaceId) {
                            case "2":
                                AnalyticsLogger.logEvent("PUFF_APPScanResult_1_Native_AM_Show");
                                break;
                        }
                        break;
                }
                break;

            case "MP":
                switch (mNativeAdPlaceId) {
                    case "2":
                        eventName = "PUFF_AppScanResult_Native_MP_Show";
                        break;
                }
                AnalyticsLogger.logEvent(eventName);
                break;
        }
    }

    /**
     * Closing an ad is not tracked.
     */
    @Override
    public void onClose(AdInfo adInfo, int adStatus) {

    }

    /**
     * Every click first logs a Firebase event and runs shared click logging, whatever the source
     * or place id. Clicks do not touch the show counter.
     */
    @Override
    public void onClick(AdInfo adInfo, int adStatus) {
        String adSource = adInfo.getAdSource();

        Bundle adBundle = new Bundle();
        // The event name and the parameter key are both "Ad_event", and the value joins a prefix
        // to the place id, so id "2" gives "placeid_2".
        adBundle.putString("Ad_event", "placeid_" + mNativeAdPlaceId);
        FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", adBundle);
        a_2.logAdClick(adInfo);

        String eventName = null;
        // Uses the same source switch as onShow, including the "AM" split by ad type, but here the
        // "XP" branch can also show a toast.
        switch (adSource) {
            case "AM":
                switch (adInfo.getAdType()) {
                    case 2:
                        switch (mNativeAdPlaceId) {
                            case "2":
                                eventName = "PUFF_APPScanResult_1_Banner_AM_Click";
                                break;
                        }
                        AnalyticsLogger.logEvent(eventName);
                        break;
                    case 1:
                        switch (mNativeAdPlaceId) {
                            case "2":
                                AnalyticsLogger.logEvent("PUFF_APPScanResult_1_Native_AM_Click");
                                break;
                        }
                        break;
                }
                break;
            case "FB":
                switch (mNativeAdPlaceId) {
                    case "2":
                        AnalyticsLogger.logEvent("PUFF_APPScanResult_After3_Native_FB_Click1");
                        break;
                }
                break;

            case "XP":
                // When b0_2.A returns false, a short toast with the
                // more_no_network_for_downloading string is shown, using the application instance
                // as context. The event is logged either way.
                if (!b0_2.A(CrashApplication.instance)) {
                    // A BadTokenException from showing the toast is printed and swallowed, so the
                    // click logging below still runs.
                    try {
                        Toast.makeText(CrashApplication.instance, R.string.more_no_network_for_downloading, Toast.LENGTH_SHORT).show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
                switch (mNativeAdPlaceId) {
                    case "2":
                        eventName = "PUFF_AppScanResult_1st_Native_NQXP_Click";
                        break;
                }
                AnalyticsLogger.logEvent(eventName);
                break;

            case "MP":
                switch (mNativeAdPlaceId) {
                    case "2":
                        eventName = "PUFF_AppScanResult_Native_MP_Click";
                        break;
                }
                AnalyticsLogger.logEvent(eventName);
                break;

        }
    }
}
