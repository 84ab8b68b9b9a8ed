/*
 * Builds the safe scan-result page. onCreateView inflates the layout, fills the local and cloud
 * counts from the activity's intent, registers two local broadcast receivers and picks one ad
 * path. When s_2.w is true for the plans key, a cached ad under "11" or else "12" is shown.
 * Otherwise a missing back-ad cache or a virus result loads the new-user ad, and a cached back ad
 * "1" is shown only after the stored interval. loadNewUserAd places the new-user ad and, through
 * consumeFirstPageQuota, spends a stored quota; when the quota runs out, it sets the status flags
 * that ResultPageSwitcher reads.
 */
package ui.result;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.library.ad.AdManager;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ad.SafeResultNewUserAd;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NetworkUtil;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.SharedPrefs;

import app.puff.listeners.AdEventListener;
import app.puff.listeners.AdEventListener2;

/**
 Result第一页，没有病毒时显示
 有入口点后台广告
 */
public class ResultSafeAdFragment extends Fragment implements View.OnClickListener
{
    public View rootView;
    public RelativeLayout safeRootView;
    public RelativeLayout safeTopLayout;
    public RelativeLayout topSafeView;
    public RelativeLayout rootTitleTopSafeView;
    public SafeResultNewUserAd newUserAd;
    public LinearLayout adViewContainer;
    /**
     * Tag text of the current ad view, or null for an untagged view. loadNewUserAd,
     * observeBannerLayout, checkSelfAdTag and consumeFirstPageQuota each overwrite it, and
     * isNetworkAdTag and addAdView decide from it.
     */
    public String adTag;
    public View sdcardAdOtherView;
    public ImageView topBackground;

    /**
     * The button that onResume slides away. consumeFirstPageQuota may repoint it to
     * rootTitleSdcardButton, so the animation then moves the title bar button instead.
     */
    public ImageView fullScreenSdcardButton;
    public ImageView rootTitleSdcardButton;
    public ResultActivity resultActivity;
    public ResultBroadcastReceiver sdcardReturnReceiver;
    /**
     * Created once with the fragment as kind 0, so each onCreateView unregisters and re-registers
     * this same instance, while sdcardReturnReceiver is replaced each time.
     */
    public final ResultBroadcastReceiver adGoneReceiver = new ResultBroadcastReceiver(this, 0);
    public TextView noRemainText;
    /**
     * Both start false. sdcardOptionEnabled gates the onResume animation and the app launch in
     * onClick, and sdcardOptionShown is set when the animation starts, so it plays at most once
     * per fragment instance.
     */
    public boolean sdcardOptionEnabled = false;
    public boolean sdcardOptionShown = false;
    public boolean hasBackAdCache = false;
    /**
     * Read from the "has_virus" extra, false when absent; when true, the back ad path is skipped
     * and the new-user ad loads.
     */
    public boolean hasVirus = false;
    public SharedPrefs jallaRenPrefs;
    public AdManager backAdManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The cast throws ClassCastException for a host that is not a ResultActivity; it must come
        // first because unregisterReceivers uses resultActivity as its context.
        resultActivity = (ResultActivity) getActivity();
        // Kind 1 is the SD card return receiver; kind 0 is adGoneReceiver. A view made again
        // first drops the registrations of the previous one.
        unregisterReceivers();
        sdcardReturnReceiver = new ResultBroadcastReceiver(this, 1);
        LocalBroadcastManager.getInstance(resultActivity).registerReceiver(sdcardReturnReceiver, new IntentFilter("com.cxzh.antivirus.sdcardreturn"));
        LocalBroadcastManager.getInstance(resultActivity).registerReceiver(adGoneReceiver, new IntentFilter("action_result_ad_gone"));
        jallaRenPrefs = PreferenceStore.getInstance(resultActivity).jallarenPrefs;
        rootView = inflater.inflate(R.layout.appscan_result_first_safe_fragment, container, false);
        safeRootView = (RelativeLayout) rootView.findViewById(R.id.safe_root_view);
        safeTopLayout = (RelativeLayout) rootView.findViewById(R.id.safe_rl_top);
        View back = rootView.findViewById(R.id.ic_go_up);
        topSafeView = (RelativeLayout) rootView.findViewById(R.id.top_safe_view);
        topBackground = rootView.findViewById(R.id.top_background);
        ((ImageView) back).setImageResource(R.drawable.icon_back2);
        sdcardAdOtherView = rootView.findViewById(R.id.sdcard_ad_otherview_parent);
        adViewContainer = (LinearLayout) rootView.findViewById(R.id.adview_show);
        // Both ad areas start hidden, and only loadNewUserAd makes them visible, when the new-user
        // ad yields a view.
        sdcardAdOtherView.setVisibility(View.GONE);
        adViewContainer.setVisibility(View.GONE);

        Intent intent = resultActivity.getIntent();
        if (intent != null)
        {
            hasVirus = intent.getBooleanExtra("has_virus", false);
        }

        View backButton = (LinearLayout) rootView.findViewById(R.id.full_screen_back);
        fullScreenSdcardButton = (ImageView) rootView.findViewById(R.id.full_screen_sdcard);
        backButton.setOnClickListener(this);
        fullScreenSdcardButton.setOnClickListener(this);

        rootTitleTopSafeView = (RelativeLayout) rootView.findViewById(R.id.root_title_top_safe_view);
        // The same local is reused for the title bar back button, so both back buttons and both SD
        // card buttons share onClick and are told apart by view id.
        backButton = (LinearLayout) rootView.findViewById(R.id.root_title_full_screen_back);
        rootTitleSdcardButton = (ImageView) rootView.findViewById(R.id.root_title_full_screen_sdcard);
        noRemainText = (TextView) rootView.findViewById(R.id.ad_safe_text_desc_noremain);
        backButton.setOnClickListener(this);
        rootTitleSdcardButton.setOnClickListener(this);

        TextView tv2 = (TextView) rootView.findViewById(R.id.ad_count2_top_text);
        TextView tv3 = (TextView) rootView.findViewById(R.id.ad_count3_top_text);

        intent = resultActivity.getIntent();
        if (intent != null)
        {
            // Concatenating with "" turns the count into text, because passing the int alone would
            // call the setText overload that takes a string resource id; a missing extra shows 0.
            tv3.setText("" + intent.getIntExtra("scan_safe_cloud_count", 0));
            tv2.setText("" + intent.getIntExtra("scan_safe_local_count", 0));
            noRemainText.setText(R.string.scanresult_safe_cloudingfailed_desc);
        }

        resultActivity.updateTitleBar(true);

        hasBackAdCache = AdManager.hasCache("1");

        if(s_2.w(getActivity(), NQSPFManager.EnumJallaRen.plans, false))
        {
            final AdManager manager =new AdManager("11");
            final AdManager banner =new AdManager("12");
            manager.setAdEventListener(new AdEventListener2(4, this, banner));
            banner.setAdEventListener(new AdEventListener(this, 5));
            // Cache "11" is preferred over "12"; with neither cached, the new-user ad loads
            // regardless of hasVirus.
            if(AdManager.hasCache("11"))
            {
                manager.show(new FrameLayout(getActivity()));
            }else  if(AdManager.hasCache("12"))
            {
                banner.show(new FrameLayout(getActivity()));
            }else {

                loadNewUserAd();
            }
        }else
        if ((!hasBackAdCache) || hasVirus)
        {
            // Reached when s_2.w is false and either no back ad was cached or the scan found a
            // virus.
            loadNewUserAd();
        } else
        {
            // AdInterval defaults to 90000 ms. Example: a back ad shown at T and now T + 60000
            // gives 60000 < 90000, so no ad loads and both ad areas stay hidden; at T + 95000 the
            // back ad path runs.
            long targetTime = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getLong("AdInterval", 90000L);
            long currentTime = System.currentTimeMillis();
            // Back_Ad_Show_time defaults to 0, so before any show was recorded the elapsed time
            // equals the current epoch time and the interval check passes.
            Object backAdShowTime = PreferenceHelper.getPref(0L,"Back_Ad_Show_time");
            // The back ad is only shown once the configured interval has passed
            if ((currentTime - (long)backAdShowTime) >= targetTime)
            {
                backAdManager = new AdManager("1");

                AdManager.hasCache("1");

                // With no network, or with cache "1" gone since the first check, the new-user ad
                // is loaded instead of the back ad.
                if ((!NetworkUtil.isAvailable() || (!AdManager.hasCache("1"))))
                {
                    loadNewUserAd();

                }
                else if(AdManager.hasCache("1"))
                {
                    backAdManager.setAdEventListener(new AdEventListener2(3, this, "1"));
                    // show gets null rather than a container, and the time stored right after
                    // restarts the interval measured above.
                    backAdManager.show(null);
                    PreferenceHelper.putPref("Back_Ad_Show_time", System.currentTimeMillis());
                }
            }


        }

        // Set on every view creation, whichever ad path ran.
        PreferenceHelper.putPref("scaneded", true);
        WindowManager wdm = getActivity().getWindow().getWindowManager();
        Point size = new Point();
        wdm.getDefaultDisplay().getRealSize(size);
        // The value is the full real display height in pixels. A nonzero height under 1920, such
        // as 1280, hides topBackground, while 0 or 2340 keep it.
        int statusBarHeight = size.y;
        if (statusBarHeight != 0 && statusBarHeight < 1920) {
            topBackground.setVisibility(View.GONE);
        }
        Log.e("ResultSafeAdFragment", "onCreateView: " + statusBarHeight);
        return rootView;
    }

    @Override
    public final void onResume()
    {
        // The null check covers a resume before onCreateView has found the button.
        if (sdcardOptionEnabled && (!sdcardOptionShown) && fullScreenSdcardButton != null)
        {
            // Proceeds when s_2.I is false, or when it is true and u0_2.t also returns true for
            // the given package name.
            if (!s_2.I(resultActivity) || (s_2.I(resultActivity) && u0_2.t(resultActivity, "com.lxyd.optimization")))
            {
                // Set before the animation starts so that a later resume cannot replay it.
                sdcardOptionShown = true;
                // Moves the button right by its own width over 500 ms. setFillAfter keeps it at
                // the end position, and AnimationEndListener receives this fragment for the end
                // callback.
                Animation a = new TranslateAnimation(0, fullScreenSdcardButton.getWidth(), 0, 0);
                a.setDuration(500);
                a.setFillAfter(true);
                fullScreenSdcardButton.startAnimation(a);
                a.setAnimationListener(new AnimationEndListener(this));
            }
        }
        super.onResume();
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.full_screen_back:
            case R.id.root_title_full_screen_back:
                // resultActivity is only set in onCreateView, so a click before that does nothing.
                if (resultActivity != null)
                {
                    resultActivity.handleBackPress();
                }
                break;
            case R.id.full_screen_sdcard:
            case R.id.root_title_full_screen_sdcard:
                if (resultActivity != null)
                {
                    // Only an option that is both enabled and shown sends the click to the other
                    // packages; otherwise SdCardScanActivity opens with call_type 4.
                    if (sdcardOptionEnabled && sdcardOptionShown)
                    {
                        boolean isPufaInstalled = a_2.isPackageInstalled(resultActivity, "com.lxyd.optimization");
                        boolean isStkInstalled = a_2.isPackageInstalled(resultActivity, "com.lxyd.stk");

                        // The first package is started through an explicit component, and any
                        // exception from the launch shows a short failure toast. When that package
                        // is absent but the second is installed, the click does nothing.
                        if (isPufaInstalled)
                        {
                            try
                            {
                                ComponentName comp = new ComponentName("com.lxyd.optimization", "com.lxyd.optimization.taskmanager.TaskList");
                                Intent in = new Intent();
                                in.putExtra("call_type", 1);
                                in.setComponent(comp);
                                resultActivity.startActivity(in);
                            }
                            catch (Exception e)
                            {
                                Toast.makeText(resultActivity.getApplicationContext(),
                                        resultActivity.getString(R.string.puff_booster_failed),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if (!isStkInstalled)
                        {
                            // Opens the app store entry for the second package with the given
                            // referrer text.
                            a_2.openAppStore(resultActivity, "com.lxyd.stk", "&referrer=utm_source%3DPUFF%26utm_medium%3DResultPage%26utm_campaign%3DIcon_ad");
                        }
                    }
                    else
                    {
                        Intent intent = new Intent();
                        intent.setClass(resultActivity, SdCardScanActivity.class);
                        intent.putExtra("call_type", 4);
                        intent.putExtra("", "Scan Result Scan SD Card");
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (backAdManager != null)
        {
            // Detaches the listener that holds this fragment; backAdManager stays null unless the
            // back ad path ran.
            backAdManager.setAdEventListener(null);
        }
        unregisterReceivers();
    }

    private void unregisterReceivers()
    {
        // sdcardReturnReceiver is null on the first call from onCreateView, hence its check.
        // LocalBroadcastManager returns without effect for a receiver that is not registered, so a
        // repeated call changes nothing.
        if (sdcardReturnReceiver != null)
        {
            LocalBroadcastManager.getInstance(resultActivity).unregisterReceiver(sdcardReturnReceiver);
        }

        if (adGoneReceiver != null)
        {
            LocalBroadcastManager.getInstance(resultActivity).unregisterReceiver(adGoneReceiver);
        }
    }

    /**
     * Spends one unit of a stored first-page quota for a network-tagged ad. At zero it records
     * result_user_status as 1 and result_user_hassetStatus as true, which sends
     * ResultPageSwitcher's decision to the safe page. An untagged view or a non-network tag
     * changes nothing.
     */
    public final void consumeFirstPageQuota()
    {
        if (newUserAd != null)
        {
            View adView = newUserAd.getAdView();
            if (adView != null)
            {

                adTag = getViewTag(adView);

                if (adTag != null && isNetworkAdTag())
                {
                    // Read the quota we set for the current ad from SharedPreferences.
                    int quota = -1;
                    NQSPFManager.EnumJallaRen keyToSet = null;
                    boolean use_old_fb_id_for_users = jallaRenPrefs.getBoolean(NQSPFManager.EnumJallaRen.use_old_fb_id_for_users, false);
                    // When use_old_fb_id_for_users is true, result_firstpage_num_new is tried
                    // first and result_firstpage_num only if that gives -1; otherwise
                    // result_firstpage_num_10 is used. keyToSet names the key the value came from,
                    // so the decrement goes back to that key.
                    if (use_old_fb_id_for_users)
                    {
                        keyToSet = NQSPFManager.EnumJallaRen.result_firstpage_num_new;
                        quota = jallaRenPrefs.getInt(-1, keyToSet);
                        if (quota == -1)
                        {
                            // For the first time, the key does not exist
                            keyToSet = NQSPFManager.EnumJallaRen.result_firstpage_num;
                            quota = jallaRenPrefs.getInt(-1, keyToSet);
                        }
                    }
                    else
                    {
                        keyToSet = NQSPFManager.EnumJallaRen.result_firstpage_num_10;
                        quota = jallaRenPrefs.getInt(-1, keyToSet);
                    }

                    // Decrease the original value we read from SharedPreferences.
                    if (quota > 0)
                    {
                        // Example: a stored 3 becomes 2, and a stored 1 becomes 0, which also
                        // triggers the status write below. A missing key (-1) is left alone, while
                        // a stored 0 is not decremented but still rewrites the status flags.
                        --quota;
                        if (use_old_fb_id_for_users)
                        {
                            jallaRenPrefs.putInt(quota, keyToSet);
                        }
                        else
                        {
                            jallaRenPrefs.putInt(quota, keyToSet);
                        }
                    }

                    // 当前广告为最后一个时
                    if (quota == 0)
                    {
                        // Setting result_user_status.
                        jallaRenPrefs.putInt(1, NQSPFManager.EnumJallaRen.result_user_status);
                        // Mark that we have finished the process of setting result_user_status
                        jallaRenPrefs.putBoolean(NQSPFManager.EnumJallaRen.result_user_hassetStatus, true);
                    }
                }
            }
            else
            {
                // With no ad view, the plain safe layout and its title bar show, and
                // fullScreenSdcardButton is repointed to the title bar button.
                safeRootView.setVisibility(View.VISIBLE);
                sdcardAdOtherView.setVisibility(View.GONE);
                rootTitleTopSafeView.setVisibility(View.VISIBLE);
                fullScreenSdcardButton = rootTitleSdcardButton;
            }
        }
    }

    public final void addAdView(View adView)
    {
        // Only a tagged view outside the network list is inserted, at index 0; untagged and
        // network-tagged views are not added here.
        if ((adTag != null) && !isNetworkAdTag())
        {
            if (adView.getParent() != null)
            {
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup)
                {
                    ViewGroup group = (ViewGroup) parent;
                    // A view already in a ViewGroup is freed by clearing all of that parent's
                    // children, siblings included, because addView throws IllegalStateException
                    // for a child that still has a parent.
                    group.removeAllViews();
                }
            }
            adViewContainer.addView(adView, 0);
        }
    }

    public final void loadNewUserAd()
    {
        // Each call creates a new SafeResultNewUserAd bound to adViewContainer; with no view,
        // nothing else changes.
        newUserAd = new SafeResultNewUserAd((ResultActivity) getActivity(), adViewContainer);
        View adView = newUserAd.getAdView();

        if (adView != null)
        {
            // The quota is consumed before the layout swap. adTag is read again just before
            // addAdView because each helper call above overwrites it and addAdView decides from
            // it.
            observeBannerLayout(adView);
            consumeFirstPageQuota();
            checkSelfAdTag(adView);
            sdcardAdOtherView.setVisibility(View.VISIBLE);
            safeRootView.setVisibility(View.GONE);

            adTag = getViewTag(adView);

            addAdView(adView);
            adViewContainer.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isNetworkAdTag()
    {
        // Case-insensitive match against the five network tags; a null adTag matches none and
        // gives false.
        return "tag_fb".equalsIgnoreCase(adTag) || "tag_admob".equalsIgnoreCase(adTag)
                || "tag_xp".equalsIgnoreCase(adTag) || "tag_alv".equalsIgnoreCase(adTag)
                || "tag_admob_banner".equalsIgnoreCase(adTag);
    }

    public final void checkSelfAdTag(View adView)
    {
        adTag = getViewTag(adView);
        if (adTag != null)
        {
            if ("self_ad_tag_drem".equalsIgnoreCase(adTag))
            {
            }
            else if ("self_ad_tag_stk".equalsIgnoreCase(adTag))
            {
            }
            else if ("self_ad_tag_booster".equalsIgnoreCase(adTag))
            {
            }
            else if ("self_ad_tag_chat".equalsIgnoreCase(adTag))
            {
            }
            else if ("self_ad_tag_cb".equalsIgnoreCase(adTag))
            {
            }
            else if ("self_ad_tag_vault".equalsIgnoreCase(adTag))
            {
            }
            else if ("self_ad_tag_nqms".equalsIgnoreCase(adTag))
            {
            }
            else if ("self_ad_tag_wifi".equalsIgnoreCase(adTag))
            {
            }
        }
    }

    public final void observeBannerLayout(View adView)
    {
        adTag = getViewTag(adView);
        // Only a view tagged with the banner tag, in any case, gets a BannerLayoutListener, which
        // receives this fragment and the view.
        if (adTag != null && "tag_admob_banner".equalsIgnoreCase(adTag))
        {
            adView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, adView));
        }
    }

    public static String getViewTag(View view)
    {
        // The tag's toString, or null for an untagged view; the view itself must not be null.
        if (view.getTag() != null)
        {
            return view.getTag().toString();
        }
        return null;
    }
}
