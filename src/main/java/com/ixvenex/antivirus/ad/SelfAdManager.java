/*
 * Builds in-app promotion cards and picks which one to show next. initLocalAdList collects the
 * candidates for which u0_2.t returned false, tagging each with a fixed level. resetLevel then
 * steps through a ring of levels stored through jallarenSpf, so that successive calls rotate
 * through the candidates. initSelfAdView and the three initView variants inflate a card layout and
 * fill it by matching tag strings. A single click listener is attached to several parts of the
 * card, and the listener tells them apart by their view tags. isSeenInSide reports whether a card
 * is at least partly visible.
 */
package com.ixvenex.antivirus.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.internal.u0_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.module.detect.DetectResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;

import java.util.ArrayList;

public class SelfAdManager {
	/**
	 * Primary tags are compared with the tag argument in initSelfAds, and the _1 variants below
	 * are compared with localTag.
	 */
	public static final String TAG_STK = "self_ad_tag_stk";
	public static final String TAG_BOOSTER = "self_ad_tag_booster";
	public static final String TAG_Applock = "self_ad_tag_applock";
	public static final String TAG_WIFI_DOCTOR = "self_ad_tag_wifi";
	public static final String TAG_VAULT = "self_ad_tag_vault";
	public static final String TAG_Novel = "self_ad_tag_novel";
	public static final String TAG_NQMS = "self_ad_tag_nqms";
	public static final String TAG_Dream = "self_ad_tag_drem";
	public static final String TAG_Chat = "self_ad_tag_chat";

	public static final String TAG_CB = "self_ad_tag_cb";

	public static final String TAG_STK_1 = "self_ad_tag_stk_1";
	public static final String TAG_BOOSTER_1 = "self_ad_tag_booster_1";
	public static final String TAG_Applock_1 = "self_ad_tag_applock_1";
	public static final String TAG_WIFI_DOCTOR_1 = "self_ad_tag_wifi_1";
	public static final String TAG_VAULT_1 = "self_ad_tag_vault_1";
	public static final String TAG_Novel_1 = "self_ad_tag_novel_1";
	public static final String TAG_NQMS_1 = "self_ad_tag_nqms_1";
	public static final String TAG_Dream_1 = "self_ad_tag_drem_1";
	public static final String TAG_Chat_1 = "self_ad_tag_chat_1";

	public static final String TAG_CB_1 = "self_ad_tag_cb_1";

	/**
	 * Stays null until initLocalAdList gets past its early return, so resetLevel can only be
	 * reached after that assignment.
	 */
	private static SharedPrefs jallarenSpf;

	/**
	 * These levels are computed once, at class initialization: Novel 12, Applock 11, Vault 10,
	 * call blocker 9, Dream 8, Chat 7, Wifi 6, STK 5, Booster 4, Picoo 3. Because the fields are
	 * not final, reassigning topLevel later does not shift the other levels.
	 */
	public static int topLevel = 12;
	public static int Applock_LEVEL = topLevel - 1;
	public static int Novel_LEVLE = topLevel;
	public static int Vault_LEVEL = Applock_LEVEL - 1;
	public static int CALL_BLOCKER_LEVEL = Vault_LEVEL - 1;
	public static int DREAM_LEVEL = CALL_BLOCKER_LEVEL - 1;
	public static int CHAT_LEVEL = DREAM_LEVEL - 1;
	public static int Wifi_LEVEL = CHAT_LEVEL - 1;
	public static int STK_LEVEL = Wifi_LEVEL - 1;
	public static int Booster_LEVEL = STK_LEVEL - 1;
	/**
	 * Picoo_LEVEL is the floor of the ring. No candidate built in initLocalAdList uses it, so
	 * resetLevel passes over 3 and wraps to topLevel.
	 */
	public static int Picoo_LEVEL = Booster_LEVEL - 1;
	/**
	 * Holds the last matched level and is shared across all calls. It starts at -1, and resetLevel
	 * returns it unchanged when it finds no match.
	 */
	private static Integer currentLevelInteger = -1;

	/**
	 * Wraps the card in a vertical, full-width LinearLayout created from CrashApplication.instance
	 * rather than from the caller's activity.
	 */
	public static LinearLayout createView(View layoutView) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		LinearLayout linearLayout = new LinearLayout(CrashApplication.instance);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(layoutView);
		return linearLayout;
	}

	/**
	 * Returns the level of the card to show, or -1 when every one of the nine u0_2.t checks
	 * returns true. Each check that returns false adds one LocalAd carrying that entry's fixed
	 * level.
	 */
	public static int initLocalAdList(Context context, NQSPFManager.EnumJallaRen spfManager) {
		boolean isPSInstall = u0_2.t(context, "com.jallaren.ps");
		boolean isWFInstall = u0_2.t(context, "com.cxzh.wifi");
		boolean isSTKInstall = u0_2.t(context, "com.lxyd.stk");
		boolean isBSInstall = u0_2.t(context, "com.lxyd.optimization");
		boolean isRMInstall = u0_2.t(context, "com.scone.reading");
		boolean isALInstall = u0_2.t(context, "com.lexing.applock");
		boolean isDMInstall = u0_2.t(context, "com.lexing.dream.interpretation");
		boolean isCAInstall = u0_2.t(context, "com.lxyd.ai");
		boolean isCBInstall = u0_2.t(context, "com.jallaren.mm");

		// Returning here leaves both jallarenSpf and the stored level untouched.
		if (isPSInstall && isSTKInstall && isBSInstall && isCBInstall && isWFInstall && isRMInstall && isALInstall && isDMInstall && isCAInstall) {
			return -1;
		}
		ArrayList<LocalAd> adListRemaining = new ArrayList<LocalAd>();

		if (!isPSInstall) {
			adListRemaining.add(new LocalAd("com.jallaren.ps", Vault_LEVEL));
		}

		if (!isWFInstall) {

			adListRemaining.add(
					new LocalAd("com.cxzh.wifi", Wifi_LEVEL));

		}
		if (!isSTKInstall) {
			adListRemaining.add(new LocalAd("com.lxyd.stk", STK_LEVEL));
		}
		if (!isBSInstall) {
			adListRemaining.add(new LocalAd("com.lxyd.optimization", Booster_LEVEL));
		}
		if (!isRMInstall) {
			adListRemaining.add(new LocalAd("com.scone.reading", Novel_LEVLE));
		}
		if (!isALInstall) {
			adListRemaining.add(new LocalAd("com.lexing.applock", Applock_LEVEL));
		}
		if (!isDMInstall) {
			adListRemaining.add(new LocalAd("com.lexing.dream.interpretation", DREAM_LEVEL));
		}
		if (!isCAInstall) {
			adListRemaining.add(new LocalAd("com.lxyd.ai", CHAT_LEVEL));
		}
		if (!isCBInstall) {
			adListRemaining.add(new LocalAd("com.jallaren.mm", CALL_BLOCKER_LEVEL));
		}

		int adListSize = adListRemaining.size();
		// jallarenSpf must be set here, before resetLevel writes through it.
		jallarenSpf = PreferenceStore.getInstance(context).jallarenPrefs;
		// Reads the stored position in the ring, passing topLevel and the spfManager key.
		int currentLevel = jallarenSpf.getInt(topLevel, spfManager);

		return resetLevel(currentLevel, adListRemaining, spfManager);
	}

	/**
	 * Finds the first candidate whose level equals the given level, records that level, and stores
	 * the level below it for the next call. If nothing matches, it moves one level down and tries
	 * again. Example: the stored level is 9 but no candidate has level 9, and a Dream candidate
	 * exists. The search fails at 9, recurses with 8, matches, returns 8 and stores 7.
	 */
	private static int resetLevel(int level, ArrayList<LocalAd> mLocalAdList, NQSPFManager.EnumJallaRen spfManager) {
		if (mLocalAdList != null && mLocalAdList.size() > 0) {
			boolean isReset = false;
			final int mLocalAdListSize = mLocalAdList.size();
			for (int i = 0; i < mLocalAdListSize; i++) {
				final LocalAd localAd = mLocalAdList.get(i);
				if (localAd.getLevel() == level) {
					isReset = true;
					currentLevelInteger = level;
					int nextLevel = level - 1;

					// A match at 4 stores 3. On the next call, 3 finds no match and wraps to 12 in
					// the branch below.
					if (nextLevel < Picoo_LEVEL) {
						nextLevel = topLevel;
					}
					jallarenSpf.putInt(nextLevel, spfManager);
					break;
				}
			}

			if (!isReset) {
				// Recursion happens only for levels from 3 to 12. Every candidate level lies
				// between 4 and 12, so a non-empty list is always matched within one full turn of
				// the ring. A level outside that range skips the search and returns the previous
				// currentLevelInteger.
				if ((level <= topLevel) && (level >= Picoo_LEVEL)) {
					level--;
					if (level < Picoo_LEVEL) {
						level = topLevel;
					}
					// The return value of the recursive call is ignored because the match is
					// recorded in the static currentLevelInteger.
					resetLevel(level, mLocalAdList, spfManager);
				}
			}
		}
		return currentLevelInteger;
	}

	/**
	 * Activities of type DetectResultActivity get the scan layout, and all other activities get
	 * the standard layout. The wrapper is tagged with tag as well, so it can be looked up by the
	 * same tag as the card inside it.
	 */
	public static View initSelfAdView(Activity activity, View.OnClickListener adCardListener, String tag, String localTag) {
		final boolean isDetectIng = (activity instanceof DetectResultActivity);
		final View ret = isDetectIng ? initViewWithScanLayout(activity, adCardListener, tag, localTag) : initView(activity, adCardListener, tag, localTag);
		View adContainer = createView(ret);
		adContainer.setTag(tag);
		return adContainer;
	}

	/**
	 * Every inflated layout must contain all six of these view ids. The same listener receives
	 * clicks from the action area, the banner, the close icon and the whole card. The action area
	 * and the root carry tag, the banner carries localTag, and the close icon's tag is not set
	 * here.
	 */
	private static void initSelfAds(View.OnClickListener adCardListener, String tag, String localTag, View view) {
		view.setTag(tag);
		ImageView logoImageView = (ImageView) view.findViewById(R.id.self_ad_logo);
		ImageView bannerImageView = (ImageView) view.findViewById(R.id.self_ad_big_image);
		TextView titleTextView = (TextView) view.findViewById(R.id.self_ad_name);
		TextView descrTextView = (TextView) view.findViewById(R.id.self_ad_desc);
		ImageView adCloseImageView = (ImageView) view.findViewById(R.id.ad_close);
		View adActionLayout = view.findViewById(R.id.download_parent);
		adActionLayout.setOnClickListener(adCardListener);
		bannerImageView.setOnClickListener(adCardListener);
		adCloseImageView.setOnClickListener(adCardListener);
		adActionLayout.setTag(tag);
		bannerImageView.setTag(localTag);

		// The first branch that matches wins. For example, tag TAG_STK with localTag TAG_Dream_1
		// shows the Dream card. The Dream check compares localTag case-sensitively, while every
		// other check ignores case. If no branch matches, the views keep the content defined in
		// the layout.
		if (TAG_Dream.equalsIgnoreCase(tag) || TAG_Dream_1.equals(localTag)) {
			logoImageView.setImageResource(R.drawable.self_dream_icon);
			bannerImageView.setImageResource(R.drawable.self_dream_banner);
			titleTextView.setText(
					R.string.dream_title);
			descrTextView.setText(
					R.string.dream_desc);
		} else if (TAG_Chat.equalsIgnoreCase(tag) || TAG_Chat_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.self_chat_icon);
			bannerImageView.setImageResource(R.drawable.self_chat_banner);
			titleTextView.setText(R.string.chat_title);
			descrTextView.setText(R.string.chat_desc);
		} else if (TAG_CB.equalsIgnoreCase(tag) || TAG_CB_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.cb_logo);
			bannerImageView.setImageResource(R.drawable.callblocker_card);
			titleTextView.setText(R.string.cb_title);
			descrTextView.setText(
					R.string.cb_subtitle);
		} else if (TAG_VAULT.equalsIgnoreCase(tag) || TAG_VAULT_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.vault_logo);
			bannerImageView.setImageResource(R.drawable.self_vault3);
			titleTextView.setText(
					R.string.vault_title_little);
			descrTextView.setText(R.string.vault_text_little);

		} else if (TAG_NQMS.equalsIgnoreCase(tag) || TAG_NQMS_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.ms_logo);
			bannerImageView.setImageResource(R.drawable.nqms_card);
			titleTextView.setText(
					R.string.ms_title);
			descrTextView.setText(
					R.string.ms_subtitle);
		} else if (TAG_BOOSTER.equalsIgnoreCase(tag) || TAG_BOOSTER_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.booster_logo);
			bannerImageView.setImageResource(R.drawable.self_booster3);
			titleTextView.setText(
					R.string.booster_title_big);
			descrTextView.setText(
					R.string.booster_big_text);

		} else if (TAG_Novel.equalsIgnoreCase(tag) || TAG_Novel_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.novel_logo);
			bannerImageView.setImageResource(R.drawable.self_novel);
			titleTextView.setText(
					R.string.novel_title);
			descrTextView.setText(
					R.string.novel_title_subtitle);
		} else if (TAG_Applock.equalsIgnoreCase(tag) || TAG_Applock_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.applock_logo);
			bannerImageView.setImageResource(R.drawable.self_applock);
			titleTextView.setText(
					R.string.applock_title);
			descrTextView.setText(
					R.string.applock_title_subtitle);
		} else if (TAG_WIFI_DOCTOR.equalsIgnoreCase(tag) || TAG_WIFI_DOCTOR_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.wifi_logo);
			bannerImageView.setImageResource(R.drawable.wifi_card);
			titleTextView.setText(
					R.string.wifi_title_little);
			descrTextView.setText(
					R.string.wifi_title_subtitle);
		} else if (TAG_STK.equalsIgnoreCase(tag) || TAG_STK_1.equalsIgnoreCase(localTag)) {
			logoImageView.setImageResource(R.drawable.self_stk_logo);
			bannerImageView.setImageResource(R.drawable.self_stk_card);
			titleTextView.setText(
					R.string.stk_title_little);
			descrTextView.setText(
					R.string.stk_title_subtitle);
		}
		// The root listener is attached after the content is filled, and it covers clicks outside
		// the child views that have their own listeners.
		view.setOnClickListener(adCardListener);

	}

	/**
	 * The layout is inflated with a null root, so the root's XML layout_ attributes are not
	 * applied. createView supplies the layout params when it wraps the card.
	 */
	public static View initView(Activity activity, View.OnClickListener adItemClickListerer, String tag, String tagLocal) {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.self_ad_standard3, null);
		initSelfAds(adItemClickListerer, tag, tagLocal, view);
		return view;
	}

	/**
	 * Same filling as initView, but uses the caller layout. initSelfAdView never selects this
	 * variant.
	 */
	public static View initViewWithCallerLayout(Activity activity, View.OnClickListener adItemClickListerer, String tag, String tagLocal) {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.self_ad_caller, null);
		initSelfAds(adItemClickListerer, tag, tagLocal, view);
		return view;
	}

	public static View initViewWithScanLayout(Activity activity, View.OnClickListener adItemClickListerer, String tag, String tagLocal) {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.ad_scan_self_ad_first, null);
		initSelfAds(adItemClickListerer, tag, tagLocal, view);
		return view;
	}

	/**
	 * Returns false when either view is null.
	 */
	public static boolean isSeenInSide(View child, View parent) {
		if (null == child || null == parent) {
			return false;
		}
		Rect rectParent = new Rect();
		parent.getHitRect(rectParent);
		boolean seenInSide = false;
		// getLocalVisibleRect writes the child's own visible area into rectParent, replacing the
		// parent hit rect. The result is therefore true when some part of the child is not
		// clipped.
		if (child.getLocalVisibleRect(rectParent)) {
			seenInSide = true;
		}
		return seenInSide;
	}
}
