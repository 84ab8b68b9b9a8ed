/*
 * Builds the "more" menu screen and routes its taps. onCreate inflates the layout, lets initViews
 * wire the rows and find the ad container, then writes visit flags and a timestamp to shared
 * preferences. When offline it fills the container with a local promo through showLocalAd.
 * onResume loads a network native ad into the same container at most once an hour while adEnabled
 * holds, and shows or hides the remove-ads row. Back and up both open the main screen and finish,
 * and onDestroy dismisses the waiting dialog and detaches the ad manager's listeners.
 */
package com.ixvenex.antivirus.fast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.cyroza.engine.AVLEngine;
import com.facebook.f_2;
import com.facebook.login.s_2;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.mingle.widget.LoadingView;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ad.SelfAdManager;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.ui.TextProgressBar;
import com.ixvenex.antivirus.util.NQSPFManager.EnumIMConfig;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.NetworkUtil;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

import app.billing.ui.RemoveAdsDialog;
import config.AppConstants;
import kotlinx.coroutines.b0_2;
import app.lifecycle.ClickActionListener;
import app.puff.listeners.AdEventHandler;
import app.puff.listeners.AdRequestListener;
import app.puff.listeners.UpdateCallbackHandler;

public abstract class BaseMenuMoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the shared preference store that receives the menu visit flags.
     */
    public SharedPrefs preferences;
    public TextProgressBar updateProgressBar;
    /**
     * Created lazily by showWaitingDialog and reused on later calls; dismissed in onDestroy so a
     * showing dialog does not outlive the activity window.
     */
    public AlertDialog waitingDialog;
    /**
     * Its visibility is recomputed on every onResume from the store and billing checks.
     */
    public RelativeLayout removeAdsLayout;

    public static final int ZERO = 0;

    /**
     * Holds either a local promo view or a network native ad, never both, because each fill path
     * empties it first.
     */
    public LinearLayout menuAdContainer;

    /**
     * Created fresh in onResume for placement "3"; onDestroy clears its listeners and drops the
     * reference.
     */
    public AdManager adManager;

    public LoadingView loadingView;
    public ImageView redPointView;

    /**
     * Starts at 0, so the first onResume sees a gap of many hours since the epoch and always
     * attempts an ad.
     */
    public long lastAdShownTime = 0L;

    /**
     * Keeps the loading view from being hidden more than once when onResume skips the network ad.
     */
    public boolean adHidden = false;

    // based on "!s_2.I(this)"

    public boolean adEnabled = true;

    /**
     * Inflates the reward layout, sets its title text, and gives the button a ClickActionListener
     * that holds both the activity and the dialog.
     */
    public static void showRewardDialog(final BaseMenuMoreActivity activity) {
        View rewardDialog =LayoutInflater.from(activity).inflate(R.layout.dialog_for_show_after_rewarded,null);

        final View btnShowAds = rewardDialog.findViewById(R.id.show_video_rip);
        TextView appUpdate = (TextView) rewardDialog.findViewById(R.id.reward_video_dialog_title);
        appUpdate.setText(R.string.earned_update);

        final Dialog alertDialog = new AlertDialog.Builder(activity,R.style.Reward_Main).create();
        btnShowAds.setOnClickListener(new ClickActionListener(1,activity,alertDialog));


        // The content is set after show(), because show() installs the default alert layout and
        // would replace any view set earlier; the guard skips showing on a finishing or destroyed
        // activity, which would fail with a bad window token.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            alertDialog.show();
            alertDialog.setContentView(rewardDialog);
            alertDialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Up leaves the same way as back, so this screen always returns to the main activity rather
     * than to whatever sits below it in the stack.
     */
    @Override
    public final void onNaviGoUp() {
        goToMainActivity();
        finish();
    }

    @Override
    public final void onBackPressed() {
        goToMainActivity();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each clickable row and promo view shares this listener and is told apart only by its
        // view id.
        int id = v.getId();
        if (id == R.id.menu_setttings) {
            Intent intent = new Intent(this, PuffSettingsActivity.class);
            startActivityChecked(this, intent);
        } else if (id == R.id.menu_share) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.puff_setting_share_text));
            // Opens a chooser for the share text, and logs the share event only when the chooser
            // starts; any exception is printed rather than crashing the menu.
            try {
                startActivityChecked(this, Intent.createChooser(intent, getString(R.string.puff_setting_notify_share)));
                HashMap<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_description", "Fast_share");
                AppsFlyerLib.getInstance().logEvent(this, "af_share", eventValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.setting_sdcard) {
            Intent intent = new Intent();
            intent.setClass(appContext, SdCardScanActivity.class);
            intent.putExtra("", "More Page Scan SD Card");
            startActivityChecked(this, intent);
            // Records the isMeumRedPoint config flag as true after the SD card scan opens.
            a_2.setConfigFlag(appContext, EnumIMConfig.isMeumRedPoint, true);
        } else if (id == R.id.setting_remove_ads) {
            new RemoveAdsDialog(this, 2).show();
        } else if (id == R.id.setting_up) {
            // The spinner is shown before the update check starts, and the callback handler
            // receives this activity.
            showWaitingDialog();
            AVLEngine.checkUpdate(new UpdateCallbackHandler(this));
        }else if (id == R.id.download_parent || id == R.id.self_ad_big_image) {
            // Promo views carry the tag given to them in showLocalAd; a view with no tag is
            // ignored.
            if(v.getTag() == null){
                return;
            }
            String tag = v.getTag().toString();
            Context context = appContext;
            // Each promo has a base tag and a "_1" variant, and both open the same store listing
            // with a fixed referrer; a tag that matches no pair does nothing.
            if ("self_ad_tag_drem".equalsIgnoreCase(tag) || "self_ad_tag_drem_1".equalsIgnoreCase(tag)) {
                a_2.openAppStore(context, "com.lexing.dream.interpretation", "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself");
            } else if ("self_ad_tag_chat".equalsIgnoreCase(tag) || "self_ad_tag_chat_1".equalsIgnoreCase(tag)) {
                a_2.openAppStore(context, "com.lxyd.ai", "&referrer=utm_source%3DPUFF%26utm_medium%3DNQPromo%26utm_campaign%3DNQself_ad2");
            } else if ("self_ad_tag_cb".equalsIgnoreCase(tag) || "self_ad_tag_cb_1".equalsIgnoreCase(tag)) {
                a_2.openAppStore(context, "com.jallaren.mm", "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself");
            } else if ("self_ad_tag_vault".equalsIgnoreCase(tag) || "self_ad_tag_vault_1".equalsIgnoreCase(tag)) {
                a_2.openAppStore(context, "com.jallaren.ps", "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself");
            } else if ("self_ad_tag_booster".equalsIgnoreCase(tag) || "self_ad_tag_booster_1".equalsIgnoreCase(tag)) {
                a_2.openAppStore(context, "com.lxyd.optimization", "&referrer=utm_source%3DPUFF%26utm_medium%3DWIFI%26utm_content%3DBanner%26utm_campaign%3DNQself");
            }else if ("self_ad_tag_wifi".equalsIgnoreCase(tag) || "self_ad_tag_wifi_1".equalsIgnoreCase(tag)) {
                String mEar = AppConstants.channel;
                a_2.openAppStore(context, "com.cxzh.wifi", "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2");
            } else if ("self_ad_tag_stk".equalsIgnoreCase(tag) || "self_ad_tag_stk_1".equalsIgnoreCase(tag)) {
                String mEar = AppConstants.channel;
                a_2.openAppStore(context, "com.lxyd.stk", "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2");
            } else if ("self_ad_tag_novel".equalsIgnoreCase(tag) || "self_ad_tag_novel_1".equalsIgnoreCase(tag)) {
                String mEar = AppConstants.channel;
                a_2.openAppStore(context, "com.scone.reading", "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage");
            } else if ("self_ad_tag_applock".equalsIgnoreCase(tag) || "self_ad_tag_applock_1".equalsIgnoreCase(tag)) {
                String mEar = AppConstants.channel;
                a_2.openAppStore(context, "com.lexing.applock", "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage");
            }
        } else if(id == R.id.ad_close){
            // The close button empties the container, removing whichever ad or promo it held.
            menuAdContainer.removeAllViews();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.puff_menu);
        // Must run before anything below, because showLocalAd and the spinner call use views that
        // initViews looks up.
        initViews();

        preferences = PreferenceStore.getInstance(appContext).jallarenPrefs;
        preferences.putBoolean(EnumJallaRen.free_yellow_show, true);
        preferences.putBoolean(EnumJallaRen.ismenuactbacked, true);
        preferences.putBoolean(EnumJallaRen.isotheractbacked, true);
        // The value comes before the key in putLong, which is the reverse of the putBoolean calls
        // above.
        preferences.putLong(System.currentTimeMillis(), EnumJallaRen.last_menu_more_time);

        boolean isConnected = NetworkUtil.isAvailable();
        // Without network no native ad can arrive, so the local promo fills the slot and the
        // spinner is hidden; the filled container then makes onResume skip the network load.
        if (isConnected == false) {//no network,show local ad
            showLocalAd();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }

        // Clearing both listeners keeps ad callbacks from reaching this destroyed activity.
        if(adManager != null) {
            adManager.setAdEventListener(null);
            adManager.setRequestListener(null);
            adManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        long now = System.currentTimeMillis();

        long delta = now - lastAdShownTime;

        // The throttle is 60 * 60 * 1000 = 3,600,000 ms. For example, a resume 30 minutes after
        // the last attempt has a delta of 1,800,000 and loads nothing, while one 61 minutes later
        // reloads; the timestamp is updated before loading whether or not the load succeeds.
        if(delta > 60 * 60 * 1000 && adEnabled) {
            lastAdShownTime = System.currentTimeMillis();

            // A container that already has children, such as the offline promo, is left as it is.
            if(menuAdContainer != null && menuAdContainer.getChildCount() > ZERO) {
            } else {
                // When the b0_2.A check fails, no ad is requested and the spinner is hidden once.
                if(!b0_2.A(this)) {
                    if(!adHidden) {
                        loadingView.setVisibility(View.GONE);
                        adHidden = true;
                    }
                } else {
                    // s_2.f0() runs first whenever either of the two native view binders is still
                    // missing.
                    if(AdLibraryContext.getmMaxNativeAdViewBinder() == null
                            || AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
                        s_2.f0();
                    }

                    adManager = new AdManager("3");
                    adManager.setAdEventListener(new AdEventHandler(this, 1));
                    adManager.setRequestListener(new AdRequestListener(this, 1));

                    if(menuAdContainer != null) {
                        menuAdContainer.removeAllViews();
                    }

                    // A cached ad for placement "3" is shown at once; otherwise the manager loads
                    // and then shows it.
                    if(AdManager.hasCache("3")) {
                        adManager.show(menuAdContainer);
                    } else {
                        adManager.loadAndShow(menuAdContainer);
                    }
                }
            }
        }

        // is the Play Store installed
        boolean mark = false;
        // getApplicationInfo throws NameNotFoundException when the store package is absent, which
        // leaves mark false.
        PackageManager packageManager = CrashApplication.instance.getPackageManager();
        if(!TextUtils.isEmpty("com.android.vending") && packageManager != null) {
            try {
                packageManager.getApplicationInfo("com.android.vending", PackageManager.GET_UNINSTALLED_PACKAGES);
                mark = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The remove-ads row is shown only when all three conditions pass: the store is installed,
        // s_2.I is false, and the isSupportInAppBilling check (default true) passes.
        if(!mark || s_2.I(CrashApplication.instance)
                || !s_2.w(CrashApplication.instance, EnumJallaRen.isSupportInAppBilling, true)) {
            removeAdsLayout.setVisibility(View.GONE);
        } else {
            removeAdsLayout.setVisibility(View.VISIBLE);
        }

        // The same s_2.I check that clears adEnabled in initViews also hides the ad container
        // here.
        if(s_2.I(appContext)) {
            menuAdContainer.setVisibility(View.GONE);
        }

    }

    /*
    * 本地通解广告
    * */
    public final void showLocalAd() {
        // A level of -1 means there is no promo; each known level maps to one pair of tags, and a
        // level that matches none leaves layout null so nothing is shown.
        int localAdLevel = SelfAdManager.initLocalAdList(appContext, EnumJallaRen.localadlevelwifi);

        if (localAdLevel != -1) {
            View layout =null;

            if (localAdLevel == SelfAdManager.DREAM_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_drem","self_ad_tag_drem_1");
            } else if (localAdLevel == SelfAdManager.CHAT_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_chat", "self_ad_tag_chat_1");
            } else if (localAdLevel == SelfAdManager.CALL_BLOCKER_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_cb","self_ad_tag_cb_1");
            } else if (localAdLevel == SelfAdManager.Vault_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_vault", "self_ad_tag_vault_1");
            } else if (localAdLevel == SelfAdManager.Wifi_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_wifi", "self_ad_tag_wifi_1");
            } else if (localAdLevel == SelfAdManager.STK_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_stk", "self_ad_tag_stk_1");
            } else if (localAdLevel == SelfAdManager.Booster_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_booster", "self_ad_tag_booster_1");
            }else if (localAdLevel == SelfAdManager.Novel_LEVLE) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_novel", "self_ad_tag_novel_1");
            }else if (localAdLevel == SelfAdManager.Applock_LEVEL) {
                layout = SelfAdManager.initViewWithScanLayout(this, this, "self_ad_tag_applock", "self_ad_tag_applock_1");
            }
            if (layout != null) {
                if(layout.getTag() !=null){
                final String tag = layout.getTag().toString();
                if ("self_ad_tag_cb".equalsIgnoreCase(tag)) {
                } else if ("self_ad_tag_vault".equalsIgnoreCase(tag)) {
                } else if ("self_ad_tag_booster".equalsIgnoreCase(tag)) {
                } else if ("self_ad_tag_nqms".equalsIgnoreCase(tag)) {
                } else if ("self_ad_tag_wifi".equalsIgnoreCase(tag)) {
                } else if ("self_ad_tag_stk".equalsIgnoreCase(tag)) {
                } else if ("self_ad_tag_novel".equalsIgnoreCase(tag)) {
                }else if ("self_ad_tag_applock".equalsIgnoreCase(tag)) {
                }else if ("self_ad_tag_drem".equalsIgnoreCase(tag)) {
                }else if ("self_ad_tag_chat".equalsIgnoreCase(tag)) {
                }
                }
                // Any previous content is removed before the promo is inserted at index 0, so the
                // container holds only this promo.
                menuAdContainer.removeAllViews();
                menuAdContainer.addView(layout, ZERO);
            }
        }
    }

    /**
     * Looks up the menu views and stores the ones used later, computes adEnabled, and registers
     * this activity as the click listener for five rows.
     */
    public void initViews() {
        ((TextView) findViewById(R.id.activity_name)).setText(R.string.main_set_more);
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.navi_go_up);

        View titleLayout = (View) findViewById(R.id.activity_title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.common_title_bg_color));

        updateProgressBar = (TextProgressBar) findViewById(R.id.pb_update);

        removeAdsLayout = (RelativeLayout) findViewById(R.id.setting_remove_ads);

        RelativeLayout shareParentLayout = (RelativeLayout) findViewById(R.id.menu_share);
        RelativeLayout sdcardLayout = (RelativeLayout) findViewById(R.id.setting_sdcard);
        RelativeLayout settingLayout = (RelativeLayout) findViewById(R.id.menu_setttings);
        RelativeLayout upLayout = (RelativeLayout) findViewById(R.id.setting_up);
        menuAdContainer = findViewById(R.id.menu_more_adview_parent);

        loadingView = (LoadingView) findViewById(R.id.faceboock_progress);
        redPointView = (ImageView) findViewById(R.id.setting_sdcard_redpoint);

        // Computed here, so every onResume, which reads the flag, runs after initViews has set it.
        adEnabled = !s_2.I(this);

        if(!adEnabled) {
            loadingView.setVisibility(View.GONE);
        }

        removeAdsLayout.setOnClickListener(this);
        shareParentLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        upLayout.setOnClickListener(this);
        sdcardLayout.setOnClickListener(this);

        // The up button is optional in the layout, so it only gets a listener, built from this
        // activity, when it is present.
        if (null != backBtn) {
            backBtn.setOnClickListener(new f_2(this, 9));
        }

    }

    /**
     * Shows a non-cancelable spinner dialog while the update check runs.
     */
    public final void showWaitingDialog() {

        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.waiting_layout, null);
        ImageView image = (ImageView) view.findViewById(R.id.leaving_img);

        // Rotates the image a full turn around its own center every 1500 ms and repeats without
        // end.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        image.startAnimation(animation);

        if (waitingDialog == null) {
            waitingDialog = new AlertDialog.Builder(this, R.style.TranslucentTheme).create();
        }

        // As in showRewardDialog, the content view is set after show() so the alert's default
        // layout does not replace it.
        waitingDialog.show();
        waitingDialog.setContentView(view);
        waitingDialog.setCancelable(false);
        waitingDialog.setCanceledOnTouchOutside(false);

    }

    public final void goToMainActivity() {
        loadingView.setVisibility(View.GONE);

        Intent intent = new Intent();
        intent.setClass(this, PuffMainActivity.class);
        intent.putExtra("caller", 6);
        intent.putExtra("call_type", 100);
        startActivityChecked(this, intent);
    }

    /**
     * Logs a debug line, ignores a null intent, and otherwise starts the activity from the given
     * context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }
}
