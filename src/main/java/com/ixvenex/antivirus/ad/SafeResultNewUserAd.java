/*
 * Picks one ad view for a scan result screen shown to a new user. At construction, unless s_2.I
 * returns true, it shows a cached network ad from AdManager under ad ID "2". If nothing is cached,
 * or the shown view is unusable, it falls back to a locally built self-promotion view chosen by
 * SelfAdManager. The chosen view is kept in facebookViewList and flagged by mFbAdCount, and
 * getAdView hands back the first entry. Clicks on local promotion views come back to onClick,
 * which maps the view's tag to an app store listing, while the close button hides the whole
 * container.
 */
package com.ixvenex.antivirus.ad;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.s_2;
import com.google.android.gms.ads.AdView;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.library.ad.core.BaseAdView;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ad.listeners.ScanResultAdEventListener;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import config.AppConstants;

public class SafeResultNewUserAd implements View.OnClickListener {

    /**
     * Tags set on collected views to record which ad source supplied them; onClick matches only
     * the self-promotion tags, not these.
     */
    public static final String TAG_FB = "tag_fb";
    private static final String TAG = "SafeResultNewUserAd";
    public static final String TAG_ADMOB = "tag_admob";
    public static final String TAG_ADMOB_BANNER = "tag_admob_banner";
    public static final String TAG_XP = "tag_xp";
    public static final String TAG_ALV = "tag_alv";
    public static final String TAG_MOPUB = "tag_mopub";

    private AdManager mAdManager;
    private ResultActivity mContext;

    /**
     * Works as a 0/1 flag: getAdView returns null while it is 0, even if the list holds a view.
     */
    private int mFbAdCount = 0;

    /**
     * Holds views from every source despite its name; within one construction addAd and
     * initLocalAdView add at most one view.
     */
    private List<View> facebookViewList = new ArrayList<View>();
    private final boolean isSkipAdRequestOnce;

    private ViewGroup adContainer;

    /**
     * All ad selection runs synchronously inside the constructor, so adContainer must be non-null:
     * addAd shows into it and reads its first child.
     */
    public SafeResultNewUserAd(ResultActivity context, ViewGroup viewGroup) {
        mContext = context;
        adContainer = viewGroup;
        isSkipAdRequestOnce = PreferenceStore.getInstance(mContext).imConfigPrefs.getBoolean(NQSPFManager.EnumIMConfig.isSkipAdRequestOnce, Boolean.FALSE);

        // Ads are only set up when s_2.I returns false; the skip flag below is reset in either
        // case.
        if (!s_2.I(mContext)) {
            addAd();
        }

        // The skip flag only applies once; reset it after use.
        PreferenceStore.getInstance(mContext).imConfigPrefs.putBoolean(NQSPFManager.EnumIMConfig.isSkipAdRequestOnce, Boolean.FALSE);

    }

    /**
     * Shows a cached ad only and requests nothing new, then inspects the container's first child
     * to decide whether to keep it or fall back to a local promotion.
     */
    private void addAd() {

        // When either native view binder in AdLibraryContext is missing, s_2.f0 is called before
        // any ad is shown.
        if (AdLibraryContext.getmMaxNativeAdViewBinder() == null ||
                AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
            s_2.f0();
        }

        // The ID is always "2", so the manager and the cache check refer to the same slot.
        String adID = getNativeAdId();
        mAdManager = new AdManager(adID);
        boolean sign = AdManager.hasCache(adID);
        // An empty cache goes straight to the local fallback.
        if (AdManager.hasCache(adID)) {
            mAdManager.setAdEventListener(new ScanResultAdEventListener(adID));
            mAdManager.show(adContainer);
            // Set before the child is checked. For a source not matched by the switch, the flag
            // stays 1 while the list stays empty, and getAdView still returns null because it also
            // checks the size.
            mFbAdCount = 1;
            // The manager's view is expected at index 0 of the container; if the container is
            // empty, v is null and the last else falls back to a local ad.
            View v = adContainer.getChildAt(0);
            if (v != null && v instanceof BaseAdView) {
                BaseAdView adView = (BaseAdView) v;
                switch (adView.getAdSource()) {
                    // For an "AM" ad, a first child that is GONE counts as no ad and the local
                    // promotion is used instead. A visible child, or no child at all, keeps the AM
                    // view.
                    case "AM":
                        View amAdView = adView.getChildAt(0);
                        if (amAdView != null && amAdView.getVisibility() == View.GONE) {
                            getLocalAdView();
                        } else {
                            facebookViewList.add(adView);
                            adView.setTag(TAG_ADMOB);
                        }
                        break;
                    case "XP":
                        facebookViewList.add(adView);
                        adView.setTag(TAG_XP);
                        break;
                    case "ALV":
                        facebookViewList.add(adView);
                        adView.setTag(TAG_ALV);
                        break;
                    case "FB":
                        facebookViewList.add(adView);
                        adView.setTag(TAG_FB);
                        break;
                    default:
                        break;
                }
            } else if (v instanceof AdView) {
                v.setTag(TAG_ADMOB_BANNER);
                facebookViewList.add(v);
                mFbAdCount = 1;
            } else {
                getLocalAdView();
            }

        } else {
            getLocalAdView();
        }
    }

    /**
     * A level of -1 from SelfAdManager means no local promotion view is built.
     */
    private void getLocalAdView() {
        int level = SelfAdManager.initLocalAdList(mContext,
                NQSPFManager.EnumJallaRen.localadlevelresult);
        if (level != -1) {
            initLocalAdView(level);
        }
    }

    /**
     * Each listed level builds a view with a pair of tags, the base tag and a "_1" variant, and
     * passes this class as click listener so clicks reach onClick. The base tag is also set on the
     * returned root. A level not listed leaves v null, and nothing is added.
     */
    private void initLocalAdView(int level) {
        View v = null;
        if (level == SelfAdManager.DREAM_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this,"self_ad_tag_drem" ,"self_ad_tag_drem_1");
            v.setTag("self_ad_tag_drem");
        } else if (level == SelfAdManager.CHAT_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this,"self_ad_tag_chat" ,"self_ad_tag_chat_1");
            v.setTag("self_ad_tag_chat");
        } else if (level == SelfAdManager.CALL_BLOCKER_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this,"self_ad_tag_cb" ,"self_ad_tag_cb_1");
            v.setTag("self_ad_tag_cb");
        } else if (level == SelfAdManager.Vault_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this,"self_ad_tag_vault" ,"self_ad_tag_vault_1");
            v.setTag("self_ad_tag_vault");
        } else if (level == SelfAdManager.Wifi_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this,"self_ad_tag_wifi" ,"self_ad_tag_wifi_1");
            v.setTag("self_ad_tag_wifi");
        } else if (level == SelfAdManager.STK_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this,"self_ad_tag_stk" ,"self_ad_tag_stk_1");
            v.setTag("self_ad_tag_stk");
        } else if (level == SelfAdManager.Booster_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this,"self_ad_tag_booster" ,"self_ad_tag_booster_1");
            v.setTag("self_ad_tag_booster");
        } else if (level == SelfAdManager.Novel_LEVLE) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this, "self_ad_tag_novel","self_ad_tag_novel_1");
            v.setTag("self_ad_tag_novel");
        } else if (level == SelfAdManager.Applock_LEVEL) {
            v = SelfAdManager.initViewWithScanLayout(mContext, this, "self_ad_tag_applock", "self_ad_tag_applock_1");
            v.setTag("self_ad_tag_applock");
        }
        if (v != null) {
            facebookViewList.add(v);
            mFbAdCount = 1;
        }
        int count = facebookViewList.size();
    }

    /**
     * Sides get the full dimension, the top a quarter and the bottom nothing; for example, 16 px
     * gives 16, 4, 16, 0.
     */
    private void setAdViewPadding(View v) {

        int padding = mContext.getResources().getDimensionPixelSize(
                R.dimen.nq_ad_tumbler_commen_padding);
        v.setPadding(padding, padding / 4, padding, 0);
    }

    /**
     * Pads every collected view and retags it with TAG_FB, whatever its source.
     */
    private void setPaddingAndLine() {
        if (facebookViewList != null && facebookViewList.size() > 0) {
            for (int i = 0; i < facebookViewList.size(); i++) {
                setAdViewPadding(facebookViewList.get(i));
                facebookViewList.get(i).setTag(TAG_FB);
            }
        }
    }

    /**
     * Empties the list and detaches the listener, after which getAdView returns null; views
     * already placed in adContainer are not removed.
     */
    public void destroy() {
        if (facebookViewList != null && facebookViewList.size() > 0) {
            facebookViewList.clear();
        }
        if (mAdManager != null) {
            mAdManager.setAdEventListener(null);
            mAdManager = null;
        }
    }

    /**
     * Only the first entry is returned; null comes back when nothing was cached and no local level
     * was available.
     */
    public View getAdView() {
        if (mFbAdCount > 0 && facebookViewList != null
                && facebookViewList.size() > 0) {
            int i = facebookViewList.size();
            return facebookViewList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_parent:
            case R.id.self_ad_big_image:
                // A clicked view without a tag is ignored.
                if (v.getTag() == null) {
                    return;
                }
                String tag = v.getTag()
                        .toString();
                // Tags are compared ignoring case. Both the base tag and its "_1" variant open the
                // same listing, matching the pair given to initViewWithScanLayout. A tag that
                // matches no branch does nothing.
                if ("self_ad_tag_drem"
                        .equalsIgnoreCase(tag)
                        || "self_ad_tag_drem_1"
                        .equalsIgnoreCase(tag)) {

                    a_2.openAppStore(
                            mContext,
                            "com.samplesoft.dream.interpretation",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DResult%26utm_content%3DBanner%26utm_campaign%3DNQself");

                } else if ("self_ad_tag_chat"
                        .equalsIgnoreCase(tag)
                        || "self_ad_tag_chat_1"
                        .equalsIgnoreCase(tag)) {
                    a_2.openAppStore(
                            mContext,
                            "com.demoworks.ai",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DNQPromo%26utm_campaign%3DNQself_ad2");
                } else if ("self_ad_tag_cb"
                                .equalsIgnoreCase(tag)
                        || "self_ad_tag_cb_1"
                        .equalsIgnoreCase(tag)) {
                    a_2.openAppStore(
                            mContext,
                            "com.acmesecurity.mm",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DResult%26utm_content%3DBanner%26utm_campaign%3DNQself");
                } else if ("self_ad_tag_vault"
                                .equalsIgnoreCase(tag)
                        || "self_ad_tag_vault_1"
                        .equalsIgnoreCase(tag)) {
                    a_2.openAppStore(
                            mContext,
                            "com.acmesecurity.ps",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DResult%26utm_content%3DBanner%26utm_campaign%3DNQself");
                }else if ("self_ad_tag_wifi"
                        .equalsIgnoreCase(tag)
                        || "self_ad_tag_wifi_1"
                        .equalsIgnoreCase(tag)) {
                    String channel = AppConstants.channel;
                    a_2.openAppStore(
                            mContext,
                            "com.netkit.wifi",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2");
                } else if ("self_ad_tag_stk"
                        .equalsIgnoreCase(tag)
                        || "self_ad_tag_stk_1"
                        .equalsIgnoreCase(tag)) {
                    String channel = AppConstants.channel;
                    a_2.openAppStore(
                            mContext,
                            "com.demoworks.stk",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2");
                }else if ("self_ad_tag_booster"
                        .equalsIgnoreCase(tag)
                        || "self_ad_tag_booster_1"
                        .equalsIgnoreCase(tag)) {
                    String channel = AppConstants.channel;
                    a_2.openAppStore(
                            mContext,
                            "com.demoworks.optimization",
                            "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2");
                } else if ("self_ad_tag_novel"
                        .equalsIgnoreCase(tag)
                        || "self_ad_tag_novel_1"
                        .equalsIgnoreCase(tag)) {
                    String channel = AppConstants.channel;
                    a_2.openAppStore(
                            mContext,
                            "com.readerhouse.reading",
                            "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage");
                } else if ("self_ad_tag_applock"
                        .equalsIgnoreCase(tag)
                        || "self_ad_tag_applock_1"
                        .equalsIgnoreCase(tag)) {
                    String channel = AppConstants.channel;
                    a_2.openAppStore(
                            mContext,
                            "com.samplesoft.applock",
                            "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage");
                }
                break;
            // Only hides the container; the manager and the list stay as they are, so getAdView
            // still returns the view.
            case R.id.ad_close:
                adContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The same fixed ID is used both to build AdManager and to check its cache.
     */
    private String getNativeAdId() {
        return "2";
    }

}
