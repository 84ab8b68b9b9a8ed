/*
 * Shows the outcome of a network check and fills an ad slot under it. The result codes arrive as
 * the integer list "key_data" in the launching intent, and each code becomes one ResultItemView.
 * The ad slot holds a cached slot "8" ad when the network is up. Otherwise it holds a local
 * promotion view chosen by SelfAdManager, and onClick routes taps on that view to a store page by
 * its tag. Leaving by the up button or by back runs showBackAd, which is throttled by a stored
 * interval. adGoneReceiver is registered in initContentView and unregistered in onDestroy.
 */
package com.ixvenex.antivirus.module.detect;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.login.s_2;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ad.SelfAdManager;
import com.ixvenex.antivirus.base.BaseBackActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NetworkUtil;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.PreferenceStore;
import app.puff.listeners.AdEventListener2;
import app.puff.listeners.LayoutListener;
import config.AppConstants;
import receiver.ServiceRunnable;

import java.util.ArrayList;

public class DetectResultActivity extends BaseBackActivity {

    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int NO_AD_LEVEL;
    public RelativeLayout titleLayout;
    public LinearLayout adContainer;
    public LinearLayout detectResultContainer;
    public ResultItemView resultItemView;
    /**
     * True when "key_data" is empty. It picks the single success item in initContentView and the
     * background colours in onResume.
     */
    public boolean hasNoResult = true;
    /**
     * Read from the "key_flag_action_source" extra, false by default. When true, showBackAd ends
     * by broadcasting "back_to_main".
     */
    public boolean fromActionSource = false;
    /**
     * Set to this in initContentView and used as the context for LocalBroadcastManager and for the
     * promotion views.
     */
    public DetectResultActivity activityInstance;

    @Override
    public final void onNaviGoUp() {
        // finish() only schedules the close, so showBackAd still runs afterwards and can show an
        // ad or send the broadcast.
        finish();
        showBackAd();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling finishes the activity, then the same back-ad path as the up
        // button runs.
        super.onBackPressed();
        showBackAd();
    }

    @Override
    public final String getActivityName() {
        return getString(R.string.network_detect);
    }

    @Override
    public final void initContentView(FrameLayout rootView) {
        activityInstance = this;
        // Callers must supply "key_data", because the list is dereferenced below without a null
        // check.
        ArrayList<Integer> result = getIntent().getIntegerArrayListExtra("key_data");
        fromActionSource = getIntent().getBooleanExtra("key_flag_action_source", false);
        // goUpIcon comes from the base class and may be null, so the icon swap is guarded.
        ImageView backIcon = this.goUpIcon;
        if (backIcon != null) {
            backIcon.setImageResource(R.drawable.result_back);
        }
        // With a non-null root, View.inflate attaches the layout and returns that root, so the
        // lookups below search rootView.
        View rootView1 = View.inflate(this, R.layout.activity_detect_result, rootView);
        detectResultContainer = rootView1.findViewById(R.id.detect_result);
        titleLayout = findViewById(R.id.title_rl);
        hasNoResult = result.isEmpty();
        // With two or more codes, each gets a mode-1 item added at index i, which keeps the list
        // order. For [a, b, c] the views sit at 0, 1 and 2, and resultItemView is left pointing at
        // c.
        if (result.size() > 1) {
            for (int i = 0; i < result.size(); i++) {
                resultItemView = new ResultItemView(this, 1);
                detectResultContainer.addView(resultItemView, i);
                resultItemView.bindState(result.get(i));
            }
        } else {
            // With zero or one code, a single mode-1 item is not used; a mode-0 item is. An empty
            // list binds R.string.detect_success, and a one-element list binds its only code.
            resultItemView = new ResultItemView(this, 0);
            detectResultContainer.addView(resultItemView);
            resultItemView.bindState(hasNoResult ? R.string.detect_success : result.get(0));
        }
        adContainer = rootView1.findViewById(R.id.ad_container);
        // This registration must be matched by the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(activityInstance).registerReceiver(adGoneReceiver, new IntentFilter("action_result_ad_gone"));
        if (!s_2.I(this)) {
            // The slot "8" ad needs both a cached ad and an available network. If either is
            // missing, the local promotion is used.
            boolean isAdExist8 = AdManager.hasCache("8");
            if (NetworkUtil.isAvailable() && isAdExist8) {
                AdManager adnewmanager = new AdManager("8");
                adnewmanager.setAdEventListener(new AdEventListener(DetectResultActivity.this, 0));
                adnewmanager.show(adContainer);
            } else {
                // A result of -1 means no promotion is offered, and the container is left empty.
                int resultCard = SelfAdManager.initLocalAdList(appContext, NQSPFManager.EnumJallaRen.localadlevelwifi);
                if (resultCard != -1) {
                    View mView = null;
                    // Each known level maps to a base tag and its "_1" variant. A level not listed
                    // here leaves mView null, so nothing is added.
                    if (resultCard == SelfAdManager.DREAM_LEVEL) {
                        mView = SelfAdManager.initSelfAdView(activityInstance, this, "self_ad_tag_drem", "self_ad_tag_drem_1");
                    } else if (resultCard == SelfAdManager.CHAT_LEVEL) {
                        mView = SelfAdManager.initSelfAdView(activityInstance, this, "self_ad_tag_chat", "self_ad_tag_chat_1");
                    } else if (resultCard == SelfAdManager.CALL_BLOCKER_LEVEL) {
                        mView = SelfAdManager.initSelfAdView(activityInstance, this, "self_ad_tag_cb", "self_ad_tag_cb_1");
                    } else if (resultCard == SelfAdManager.Vault_LEVEL) {
                        mView = SelfAdManager.initSelfAdView(activityInstance, this, "self_ad_tag_vault", "self_ad_tag_vault_1");
                    } else if (resultCard == SelfAdManager.Booster_LEVEL) {
                        mView = SelfAdManager.initSelfAdView(activityInstance, this, "self_ad_tag_booster", "self_ad_tag_booster_1");
                    } else if (resultCard == SelfAdManager.Wifi_LEVEL) {
                        mView = SelfAdManager.initSelfAdView(activityInstance, this, "self_ad_tag_wifi", "self_ad_tag_wifi_1");
                    } else if (resultCard == SelfAdManager.STK_LEVEL) {
                        mView = SelfAdManager.initSelfAdView(activityInstance, this, "self_ad_tag_stk", "self_ad_tag_stk_1");
                    }

                    if (mView != null) {
                        if (mView.getTag() != null) {
                            String adTag = mView.getTag().toString();
                            if (!"self_ad_tag_drem".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_chat".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_cb".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_vault".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_booster".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_nqms".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_wifi".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_stk".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_novel".equalsIgnoreCase(adTag)
                                    && !"self_ad_tag_applock".equalsIgnoreCase(adTag)) {
                            }
                        }
                        // Inserted at index 0, ahead of any children the container already holds.
                        // The layout listener is then attached to the container's view tree.
                        adContainer.addView(mView, 0);
                        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(DetectResultActivity.this, 1));
                    }
                }
            }
        }
        // Grows from nothing to full size in 500 ms. Only resultItemView is animated, which is the
        // last item created.
        resultItemView.setScaleX(0f);
        resultItemView.setScaleY(0f);
        resultItemView.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
    }

    /**
     * Created when the activity object is constructed, so it already exists when initContentView
     * registers it.
     */
    public final ServiceRunnable adGoneReceiver = new ServiceRunnable(this, 8);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids belong to promotion views, and the view's tag selects the store page.
        if (id == R.id.download_parent || id == R.id.self_ad_big_image) {
            Object object = v.getTag();
            if (null != object) {
                String adTag = object.toString();
                // Each branch matches a base tag or its "_1" form, ignoring case, and opens one
                // package's store page with its own referrer query. Unmatched tags do nothing.
                if ("self_ad_tag_drem".equalsIgnoreCase(adTag) || "self_ad_tag_drem_1".equalsIgnoreCase(adTag)) {
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.lexing.dream.interpretation",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself"
                    );
                } else if ("self_ad_tag_chat".equalsIgnoreCase(adTag) || "self_ad_tag_chat_1".equalsIgnoreCase(adTag)) {
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.lxyd.ai",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DNQPromo%26utm_campaign%3DNQself_ad2"
                    );
                } else if ("self_ad_tag_cb".equalsIgnoreCase(adTag) || "self_ad_tag_cb_1".equalsIgnoreCase(adTag)) {
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.jallaren.mm",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself"
                    );
                } else if ("self_ad_tag_vault".equalsIgnoreCase(adTag) || "self_ad_tag_vault_1".equalsIgnoreCase(adTag)) {
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.jallaren.ps",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself"
                    );
                } else if ("self_ad_tag_booster".equalsIgnoreCase(adTag) || "self_ad_tag_booster_1".equalsIgnoreCase(adTag)) {
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.lxyd.optimization",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself"
                    );
                } else if ("self_ad_tag_wifi".equalsIgnoreCase(adTag) || "self_ad_tag_wifi_1".equalsIgnoreCase(adTag)) {
                    String channel = AppConstants.channel;
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.cxzh.wifi",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2"
                    );
                } else if ("self_ad_tag_stk".equalsIgnoreCase(adTag) || "self_ad_tag_stk_1".equalsIgnoreCase(adTag)) {
                    String channel = AppConstants.channel;
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.lxyd.stk",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2"
                    );
                } else if ("self_ad_tag_novel".equalsIgnoreCase(adTag) || "self_ad_tag_novel_1".equalsIgnoreCase(adTag)) {
                    String channel = AppConstants.channel;
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.scone.reading",
                            "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage"
                    );
                } else if ("self_ad_tag_applock".equalsIgnoreCase(adTag) || "self_ad_tag_applock_1".equalsIgnoreCase(adTag)) {
                    String channel = AppConstants.channel;
                    com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(
                            appContext,
                            "com.lexing.applock",
                            "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage"
                    );
                }
            }
        } else if (id == R.id.ad_close) {
            // The ad container is hidden rather than cleared, so its views stay attached.
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no findings the screen uses the normal colour. With findings the content and title
        // bar use the undetected colour, and the results container gets the undetected drawable.
        if (hasNoResult) {
            setViewBackgroundRes(contentView, R.color.nq_normal_bg_color);
            setViewBackgroundRes(titleBar, R.color.nq_normal_bg_color);
        } else {
            setViewBackgroundRes(contentView, R.color.wifi_home_undetected_bg_startcolor);
            setViewBackgroundRes(titleBar, R.color.wifi_home_undetected_bg_startcolor);
            com.nostra13.universalimageloader.core.assist.deque.a_2.setBackgroundResource(detectResultContainer, R.drawable.wifi_detect_home_undetected_bg);
        }
    }

    @Override
    public final void onDestroy() {
        // The animation is cancelled so it does not run on a destroyed view. This relies on
        // initContentView having set resultItemView.
        resultItemView.animate().cancel();
        if (adGoneReceiver != null) {
            // Pairs with the registration in initContentView.
            LocalBroadcastManager.getInstance(activityInstance).unregisterReceiver(adGoneReceiver);
        }
        super.onDestroy();
    }

    /**
     * Does nothing when less than the stored "AdInterval" (default 90000 ms) has passed since
     * "Back_Ad_Show_time". For example, a back press 60000 ms after the last show returns at once,
     * which also skips the "back_to_main" broadcast.
     */
    public final void showBackAd() {
        long interval = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getLong("AdInterval", 90000L);
        // Defaults to 0, so the first call always passes the interval check.
        long butter = (Long) PreferenceHelper.getPref(0L, "Back_Ad_Show_time");
        if (System.currentTimeMillis() - butter < interval) {
            return;
        }
        // When this returns true, slot 13 is shown if it is cached, else slot 14, and slot 13's
        // listener holds the slot 14 manager. This branch does not write "Back_Ad_Show_time".
        if (s_2.w(this, NQSPFManager.EnumJallaRen.plans, false)) {
            AdManager adnewmanager_back13 = new AdManager("13");
            AdManager adnewmanager_back14 = new AdManager("14");
            adnewmanager_back13.setAdEventListener(new AdEventListener2(2, this, adnewmanager_back14));
            adnewmanager_back14.setAdEventListener(new AdEventListener(this, 1));
            if (AdManager.hasCache("13")) {
                // A fresh, unattached FrameLayout is passed as the container.
                adnewmanager_back13.show(new FrameLayout(this));
            } else if (AdManager.hasCache("14")) {
                adnewmanager_back14.show(new FrameLayout(this));
            }
        } else {
            // Otherwise a cached slot "7" ad is shown with a null container, and the current time
            // is stored, which starts a new interval.
            boolean isAdExist = AdManager.hasCache("7");
            if (isAdExist) {
                AdManager adnewmanager_back = new AdManager("7");
                adnewmanager_back.setAdEventListener(new AdEventListener2(1, this, "7"));
                adnewmanager_back.show(null);
                PreferenceHelper.putPref("Back_Ad_Show_time", System.currentTimeMillis());
            }
        }
        if (fromActionSource) {
            // setPackage limits delivery of the intent to the named package.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("back_to_main").setPackage("com.ixvenex.antivirus"));
        }
    }

    static {
        // Static initialiser for NO_AD_LEVEL.
        NO_AD_LEVEL = 0;
    }
}
