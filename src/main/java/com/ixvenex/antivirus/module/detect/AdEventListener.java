/*
 * Tracks ad events on the Wi-Fi detect result screen, and only mode 0 acts on them; other modes
 * pass onShow and onClick to the base OnAdEventListener. A mode-0 show passes adInfo to
 * a_2.logAdView and adds global-layout listeners to the activity's adContainer. It then logs one
 * analytics event chosen by ad source and ad type. A mode-0 click logs a Firebase event and passes
 * adInfo to a_2.logAdClick. The activity's adContainer must already exist when a show event
 * arrives, because it is read without a null check.
 */
package com.ixvenex.antivirus.module.detect;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import app.graph.BundleFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import analytics.AnalyticsLogger;

public final class AdEventListener extends OnAdEventListener {

    /**
     * Selects behaviour: 0 runs the result-screen logging and layout work below, and any other
     * value defers to the superclass.
     */
    public final int mode;

    /**
     * Screen whose adContainer, titleLayout and detectResultContainer are read here and by
     * LayoutTranslateListener.
     */
    public final DetectResultActivity activity;

    public AdEventListener(DetectResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void  onShow(AdInfo adInfo, int type) {
        switch (this.mode) {
            default:
                super.onShow(adInfo, type);
                break;
            case 0:
                a_2.logAdView(adInfo);
                ViewTreeObserver treeObserver = this.activity.adContainer.getViewTreeObserver();
                treeObserver.addOnGlobalLayoutListener(new LayoutTranslateListener(this, 0));
                // A null source logs no show event, but the view has already been passed to
                // a_2.logAdView and the layout listener is already attached.
                String adSource = adInfo.getAdSource();
                if (adSource != null) {
                    switch (adSource) {
                        case "AM":
                            int adType = adInfo.getAdType();
                            // For source AM only the ad type matters. Type 1 logs the native
                            // event. Type 2 also adds a one-shot mode-1 LayoutTranslateListener,
                            // which recentres the result block above the banner after layout. Any
                            // other type logs nothing.
                            if (adType != 1) {
                                if (adType != 2) {
                                    break;
                                } else {
                                    this.activity.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutTranslateListener(this, 1));
                                    AnalyticsLogger.logEvent("PUFF_WifiSecurityResult_Banner_AM_Show");
                                }
                            } else {
                                AnalyticsLogger.logEvent("PUFF_WifiSecurityResult_Native_AM_Show");
                            }
                            break;
                        case "FB":
                            AnalyticsLogger.logEvent("PUFF_WifiSecurityResult_Native_FB_Show");
                            break;
                        case "MP":
                            AnalyticsLogger.logEvent("PUFF_WiFiResult_Native_MP_Show");
                            break;
                        case "XP":
                            AnalyticsLogger.logEvent("PUFF_WifiSecurityResult_Native_NQXP_Show");
                            break;
                        // Any source not listed logs nothing.
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onClose(AdInfo adInfo, int type) {
    }

    @Override
    public void onClick(AdInfo adInfo, int type) {
        switch (this.mode) {
            default:
                super.onClick(adInfo, type);
                break;
            case 0:
                // A mode-0 click logs a Firebase Ad_event carrying placeid_8, then passes adInfo
                // to a_2.logAdClick.
                Bundle bundle = BundleFactory.createBundle("Ad_event", "placeid_8");
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(CrashApplication.instance);
                analytics.logEvent("Ad_event", bundle);
                a_2.logAdClick(adInfo);
                break;
        }
    }
}
