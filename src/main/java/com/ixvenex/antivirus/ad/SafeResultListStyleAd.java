/*
 * Picks and prepares one ad view for a scan-result screen: a cached network ad shown by AdManager
 * into the container if there is one, otherwise a locally built self-promotion card. Each
 * constructor runs addAd, which shows the cached ad, reads the source code of the first child and
 * sets its tag, padding or margins, or falls back to getLocalAdView. The chosen view is stored in
 * facebookViewList, and mFbAdCount is set, so getAdView can hand the first entry back to the
 * caller. Clicks on self-promotion cards come back through onClick, which maps the view tag to a
 * store listing; destroy clears the list and detaches the manager.
 */
package com.ixvenex.antivirus.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.facebook.login.s_2;
import com.google.android.gms.ads.AdView;
import com.library.ad.AdManager;
import com.library.ad.core.BaseAdView;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ad.listeners.ScanResultAdEventListener;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import config.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SafeResultListStyleAd implements View.OnClickListener {

	private AdManager mAdManager;

	private static final String TAG = "SafeResultListStyleAd";

	public static final String TAG_FB = "tag_fb"; // FaceBook
	public static final String TAG_ADMOB = "tag_admob";
	public static final String TAG_ADMOB_BANNER = "tag_admob_banner";
	public static final String TAG_XP = "tag_xp";
	public static final String TAG_MOPUB = "tag_mopub";

	ResultActivity mContext;

	private ViewGroup adContainer;
	/**
	 * Acts as a flag here: it is set to 1 when a view is chosen, and getAdView returns nothing
	 * while it is 0.
	 */
	private int mFbAdCount = 0;  // 展示的Facebook个数
	/**
	 * Every branch adds at most one view, so getAdView always returns entry 0; setFBAdBg and
	 * setPaddingAndLine work on this list, and destroy clears it.
	 */
	private List<View> facebookViewList = new ArrayList<View>();

	/**
	 * Chooses which referrer setReferrer stores in mDownloadAppReferrer for the branches of
	 * onClick that use it.
	 */
	private boolean isFromBooster = false;

	/**
	 * adContainer is set only when bannerView is a ViewGroup; otherwise it stays null, and addAd
	 * goes straight to the local self-promotion ad.
	 */
	public SafeResultListStyleAd(ResultActivity context, View bannerView) {
		mContext = context;
		if (bannerView instanceof ViewGroup) {
			adContainer = (ViewGroup) bannerView;
		}
		addAd(context);
	}


	public SafeResultListStyleAd(ResultActivity context, ViewGroup parent, int isFromBooster) {
		mContext = context;
		adContainer = parent;
		// The int flag is true only for exactly 1; any other value, including 0 or 2, counts as
		// false.
		this.isFromBooster = isFromBooster == 1;

		// When s_2.I returns true, addAd never runs, so the list stays empty and getAdView returns
		// null.
		if (!s_2.I(context)) {
			addAd(context);
		}
	}

	private void addAd(Context context) {
		String countFb = "2";
		// A new manager is made for each instance with the same key "2", which is also the key
		// passed to hasCache and to the event listener.
		mAdManager = new AdManager(countFb);
		// The ad is shown only when there is a container and a cached ad; if either is missing,
		// the local ad path runs instead.
		if (adContainer != null && AdManager.hasCache(countFb)) {
			mAdManager.setAdEventListener(new ScanResultAdEventListener(countFb));
			mAdManager.show(adContainer);
			mFbAdCount = 1;
			boolean hasLocalAd = true;
			// Only the first child is examined, which assumes show() put the ad view at index 0 of
			// the container.
			View child = adContainer.getChildAt(0);
			if (child != null && child instanceof BaseAdView) {
				BaseAdView baseAdView = (BaseAdView) child;
				String type = baseAdView.getAdSource();
				// Each source code decides the tag and spacing. In the first case the view gets a
				// background and then, through setPaddingAndLine, padding and TAG_FB. In the "AM"
				// case the view gets 4dip padding, unless its inner view is GONE, in which case
				// the local ad is built instead. Any unknown code stores nothing, so getAdView
				// returns null.
				switch (type) {
					case "FB":
						facebookViewList.add(baseAdView);
						if (baseAdView.getChildAt(0) != null) {
							baseAdView.getChildAt(0).setBackgroundResource(0);
						}
						setFBAdBg();
						break;
					case "XP":
						facebookViewList.add(baseAdView);
						baseAdView.setTag(TAG_XP);
						setAdViewMarginForOtherAd(baseAdView);
						hasLocalAd = false;
						break;
					case "AM":
						View adChild = baseAdView.getChildAt(0);
						if (adChild != null && adChild.getVisibility() == View.GONE) {
							hasLocalAd = false;
							getLocalAdView();
						} else {
							hasLocalAd = false;
								facebookViewList.add(baseAdView);
								baseAdView.setTag(TAG_ADMOB);
								setAdViewMarginForAdmobAd(baseAdView);
						}
						break;
					case "MP":
						hasLocalAd = false;
						facebookViewList.add(baseAdView);
						baseAdView.setTag(TAG_MOPUB);
						setAdViewPadding(baseAdView);
						break;
					default:
						hasLocalAd = false;
						break;
				}
				// hasLocalAd stays true only in the first case, so setPaddingAndLine runs only
				// after that branch has added its single view.
				if (hasLocalAd) {
					setPaddingAndLine();
				}
			} else if (child instanceof AdView){
				if (child != null) {
					child.setTag(TAG_ADMOB_BANNER);
					facebookViewList.add(child);
					mFbAdCount = 1;
				}
			} else {
				// The container's first child is neither kind of ad view, or is missing, so the
				// local self-promotion ad is used instead.
				getLocalAdView();
			}
		} else {
			getLocalAdView();
		}
	}

	/**
	 * Wraps the ad in a vertical LinearLayout that fills the width and wraps its height, so the
	 * card has layout params that take margins.
	 */
	private LinearLayout createView(View view) {
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		LinearLayout parentLayout = new LinearLayout(mContext);
		parentLayout.setLayoutParams(lp);
		parentLayout.setOrientation(LinearLayout.VERTICAL);

		if (view != null && view instanceof ViewGroup) {
			setAdViewMarginForOtherAd((ViewGroup)view);
		}
		parentLayout.addView(view);
		return parentLayout;
	}

	/**
	 * @Description: 获取本地广告view
	 */
	private void getLocalAdView() {
		// A return value of -1 means no local ad is available, and then nothing is added.
		int adIndex = SelfAdManager.initLocalAdList(mContext, NQSPFManager.EnumJallaRen.localadlevelresult);
		if (adIndex != -1) {
			initLocalAdView(adIndex);
		}
	}

	/**
	 * Each level constant maps to a tag pair: the plain tag on the wrapper and on the card, and
	 * the "_1" form on the card's second element. onClick accepts both forms. An index that
	 * matches no constant leaves adView null, so nothing is stored.
	 */
	private void initLocalAdView(int adIndex) {
		View adView = null;
		if (adIndex == SelfAdManager.DREAM_LEVEL) {
			//梦境大师
			adView = createView(initSelfAdView("self_ad_tag_drem", "self_ad_tag_drem_1"));
			adView.setTag("self_ad_tag_drem");
		} else if (adIndex == SelfAdManager.CHAT_LEVEL) {
			//匿名聊天
			adView = createView(initSelfAdView("self_ad_tag_chat", "self_ad_tag_chat_1"));
			adView.setTag("self_ad_tag_chat");
		} else if (adIndex == SelfAdManager.CALL_BLOCKER_LEVEL) {
			//电话拦截
			adView = createView(initSelfAdView("self_ad_tag_cb", "self_ad_tag_cb_1"));
			adView.setTag("self_ad_tag_cb");
		} else if (adIndex == SelfAdManager.Vault_LEVEL) {
			//安全保险柜
			adView = createView(initSelfAdView("self_ad_tag_vault", "self_ad_tag_vault_1"));
			adView.setTag("self_ad_tag_vault");
		} else if (adIndex == SelfAdManager.Wifi_LEVEL) {
			//wifi
			adView = createView(initSelfAdView("self_ad_tag_wifi", "self_ad_tag_wifi_1"));
			adView.setTag("self_ad_tag_wifi");
		} else if (adIndex == SelfAdManager.STK_LEVEL) {
			adView = createView(initSelfAdView("self_ad_tag_stk", "self_ad_tag_stk_1"));
			adView.setTag("self_ad_tag_stk");
		} else if (adIndex == SelfAdManager.Booster_LEVEL) {
			adView = createView(initSelfAdView("self_ad_tag_booster", "self_ad_tag_booster_1"));
			adView.setTag("self_ad_tag_booster");
		} else if (adIndex == SelfAdManager.Novel_LEVLE) {
			//阅读
			adView = createView(initSelfAdView("self_ad_tag_novel", "self_ad_tag_novel_1"));
			adView.setTag("self_ad_tag_novel");
		} else if (adIndex == SelfAdManager.Applock_LEVEL) {
			//应用锁
			adView = createView(initSelfAdView("self_ad_tag_applock", "self_ad_tag_applock_1"));
			adView.setTag("self_ad_tag_applock");
		}

		if (adView != null) {
			facebookViewList.add(adView);
			mFbAdCount = 1;
		}
	}
	/**
	 * @Description: 初始化本地广告view
	 */
	private View initSelfAdView(String tag, String tagOne) {
		// This instance is passed in as the click listener, so taps on the card reach onClick.
		View view = SelfAdManager.initView(mContext, this, tag, tagOne);
		if (view instanceof ViewGroup) {
			setAdViewMarginForOtherAd((ViewGroup)view);
		}

		return view;
	}

	private void setAdViewMarginForAdmobAd(ViewGroup adview) {

		final int mg = mContext.getResources().getDimensionPixelSize(R.dimen.nq_margin_4dip);
		adview.setPadding(mg, mg, mg, mg);
	}

	private void setAdViewMarginForOtherAd(ViewGroup adview) {
		// Margins are set on the first global layout, because the view's layout params are usually
		// not set until it has been added to a parent.
		adview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				// The listener removes itself first, so the margins are applied only once and not
				// on every later layout pass.
				adview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				final int mg = mContext.getResources().getDimensionPixelSize(R.dimen.nq_margin_4dip);
				final ViewGroup.LayoutParams lps = adview.getLayoutParams();
				if (lps != null) {
					if (lps instanceof ViewGroup.MarginLayoutParams) {
						ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
						mlps.setMargins(mg, mg, mg, mg);
					}
				}
			}
		});
	}

	/**
	 * @Description: 设置广告的内边距
	 */
	private void setAdViewPadding(View adview) {
		final int mg = mContext.getResources().getDimensionPixelSize(R.dimen.nq_margin_8dip);
		// The top padding is a quarter of the side padding. For example, if nq_margin_8dip
		// resolves to 24px, the padding is 24px on the left, right and bottom and 6px on the top.
		adview.setPadding(mg, mg / 4, mg, mg);
	}

	private void setFBAdBg() {
		if (facebookViewList != null && facebookViewList.size() > 0) {
			// Only entry 0 gets the background; in the calling branch that is the view just added.
			facebookViewList.get(0).setBackgroundResource(R.drawable.scan_notfirst_fbad_bg);
		}
	}

	private void setPaddingAndLine() {
		if (facebookViewList != null) {
			if (facebookViewList.size() > 0) {
				// Every stored view gets the 8dip padding and is re-tagged TAG_FB, which replaces
				// any earlier tag.
				for (int k = 0; k < facebookViewList.size(); k++) {
					setAdViewPadding(facebookViewList.get(k));
					facebookViewList.get(k).setTag(TAG_FB);
				}
			}
		}
	}

	private String mDownloadAppReferrer = "";

	/**
	 * Must run before the tag is read in onClick; only the call-blocker, vault and booster
	 * branches pass this value on.
	 */
	private void setReferrer() {
		if(isFromBooster){
			mDownloadAppReferrer = "&referrer=utm_source%3DPUFF%26utm_medium%3DBoosterPUFFScanResult%26utm_content%3DBanner%26utm_campaign%3DNQself";
		} else {
			mDownloadAppReferrer = "&referrer=utm_source%3DPUFF%26utm_medium%3DResult%26utm_content%3DBanner%26utm_campaign%3DNQself";
		}
	}

	/**
	 * 销毁方法
	 */

	public void destroy() {
		// Once the list is cleared, getAdView returns null even though mFbAdCount keeps its value.
		if (facebookViewList != null && facebookViewList.size() > 0) {
			facebookViewList.clear();
		}
		if (mAdManager != null) {
			mAdManager.setAdEventListener(null);
			mAdManager = null;
		}
	}

	/**
	 *
	 * @return 返回自定义广告的第一个，显示，如果没有自定义广告，返回null
	 */
	public View getAdView() {
		// Both checks must pass: a view was chosen, and destroy has not cleared the list since.
		if (mFbAdCount > 0) {
			if (facebookViewList != null && facebookViewList.size() > 0) {
				int size = facebookViewList.size();
				return facebookViewList.get(0);
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the big image and the download area of a self-promotion card trigger a store
		// launch; all other clicks are ignored.
		if ((id != R.id.self_ad_big_image) && (id != R.id.download_parent)) {
			return;
		}
		// An untagged view is ignored, and toString() below relies on this check to avoid a null.
		if (v.getTag() == null) {
			return;
		}
		setReferrer();
		String tag = v.getTag().toString();
		// Tags are compared without regard to case, and each plain tag and its "_1" form open the
		// same listing. A tag that matches no branch does nothing.
		if (("self_ad_tag_drem".equalsIgnoreCase(tag)
                || "self_ad_tag_drem_1".equalsIgnoreCase(tag))) { //梦境大师
            a_2.openAppStore(mContext, "com.lexing.dream.interpretation", "&referrer=utm_source%3DPUFF%26utm_medium%3DResult%26utm_content%3DBanner%26utm_campaign%3DNQself");
        } else if (("self_ad_tag_chat".equalsIgnoreCase(tag)
                || "self_ad_tag_chat_1".equalsIgnoreCase(tag))) { //匿名聊天
            a_2.openAppStore(mContext, "com.lxyd.ai", "&referrer=utm_source%3DPUFF%26utm_medium%3DNQPromo%26utm_campaign%3DNQself_ad2");
        } else if (("self_ad_tag_cb".equalsIgnoreCase(tag)
                || "self_ad_tag_cb_1".equalsIgnoreCase(tag))) { //电话拦截
            // Uses the referrer chosen by setReferrer from isFromBooster, unlike the branches
            // above, which pass a fixed string.
            a_2.openAppStore(mContext, "com.jallaren.mm", mDownloadAppReferrer);
        } else if (("self_ad_tag_vault".equalsIgnoreCase(tag)
                || "self_ad_tag_vault_1".equalsIgnoreCase(tag))) { //安全保险柜
            a_2.openAppStore(mContext, "com.jallaren.ps", mDownloadAppReferrer);
        } else if (("self_ad_tag_booster".equalsIgnoreCase(tag)
                || "self_ad_tag_booster_1".equalsIgnoreCase(tag))) {
            a_2.openAppStore(mContext, "com.lxyd.optimization", mDownloadAppReferrer);
        } else if (("self_ad_tag_wifi".equalsIgnoreCase(tag)
                || "self_ad_tag_wifi_1".equalsIgnoreCase(tag))) { //上网WIFI
            String source = AppConstants.STORE_SOURCE;
            a_2.openAppStore(mContext, "com.cxzh.wifi", "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2");
        } else if (("self_ad_tag_stk".equalsIgnoreCase(tag)
                || "self_ad_tag_stk_1".equalsIgnoreCase(tag))) {
            String source = AppConstants.STORE_SOURCE;
            a_2.openAppStore(mContext, "com.lxyd.stk", "&referrer=utm_source%3DPUFF%26utm_medium%3DNQself_ad2");
        } else if (("self_ad_tag_novel".equalsIgnoreCase(tag)
                || "self_ad_tag_novel_1".equalsIgnoreCase(tag))) { // 阅读
            String source = AppConstants.STORE_SOURCE;
            a_2.openAppStore(mContext, "com.scone.reading", "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage");
        } else if (("self_ad_tag_applock".equalsIgnoreCase(tag)
                || "self_ad_tag_applock_1".equalsIgnoreCase(tag))) { // 应用锁
            String source = AppConstants.STORE_SOURCE;
            a_2.openAppStore(mContext, "com.lexing.applock", "&referrer=utm_source%3DAFF%26utm_medium%3DVaultPromo%26utm_campaign%3DMorePage");
        }

	}
}
