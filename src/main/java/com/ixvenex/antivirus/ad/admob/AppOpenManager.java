/*
 * Loads and shows one app-open ad for the application. fetchAd starts an asynchronous load whose
 * callback stores the ad and its load time, and isAdAvailable accepts that ad only while it is
 * under four hours old. showAdIfAvailable either reports failure to the listener at once or
 * attaches a full-screen callback and shows the ad. That callback clears the stored ad on
 * dismissal or show failure, so the next fetchAd loads a new one, and isShowingAd blocks a second
 * show while one is on screen.
 */
package com.ixvenex.antivirus.ad.admob;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.library.ad.utils.AdUtil;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.PreferenceStore;

import java.util.Date;
import java.util.HashMap;

public class AppOpenManager {
    public interface OnCloseListener {
        void onClose();
        void onFailedToShow();
    }

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Read once, when the class is initialised, from the stored preferences, falling back to the
     * built-in ID when no value is saved.
     */
    private static final String AD_UNIT_ID = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getString("AdmobOpenAds", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

    private AppOpenAd appOpenAd = null;
    private boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until then.
     */
    private long loadTime = 0;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final CrashApplication myApplication;

    public AppOpenManager(CrashApplication myApplication) {
        this.myApplication = myApplication;
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Age of the ad in milliseconds; for numHours 4 the limit is 3,600,000 × 4 = 14,400,000
        // ms.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // A fresh ad is already cached, so no new request is made.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                AdUtil.log(LOG_TAG, "onAppOpenAdLoaded");
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load is only logged; the stored ad and its load time stay unchanged.
                AdUtil.log(LOG_TAG, "onAppOpenAdFailedToLoad_" + loadAdError.toString());
            }
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(this.myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable(Activity activity, OnCloseListener listener) {
        // Fails at once when an ad is on screen, none is loaded, or the loaded one has expired, so
        // the caller can go on without waiting.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            if (listener != null) {
                listener.onFailedToShow();
            }
            return;
        }
        Log.d(LOG_TAG, "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the ad makes isAdAvailable false, so a later fetchAd requests a
                        // new one.
                        AppOpenManager.this.appOpenAd = null;
                        isShowingAd = false;

                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AppOpenManager.this.appOpenAd = null;
                        if (listener != null) {
                            listener.onFailedToShow();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;

                        // 记录广告展示
                            try {
                                // Any exception from the analytics call is caught and ignored, so
                                // logging cannot break the show callback.
                                HashMap<String, Object> eventValue = new HashMap<>();
                                eventValue.put(
                                        "af_adrev_ad_type",
                                        6);
                                AppsFlyerLib.getInstance()
                                        .logEvent(
                                                CrashApplication.instance,
                                                "af_ad_view",
                                                eventValue);
                            } catch (Exception e) {
                            }
                    }
                };
        // The callback is attached before show so that the dismissal and failure events reach it.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }
}
