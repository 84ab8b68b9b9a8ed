/*
 * Runs the app's launch screen: onCreate sets up a full-screen portrait window, starts the ad and
 * messaging SDKs, picks one of two layouts by s_2.K and requests consent information with a pair
 * of ConsentInfoListener variants. prepareStartup preloads an open-app ad, starts the progress bar
 * and the name fade-in, loads a local XML settings file once per process and submits a
 * WelcomeInitTask at most once. advanceProgress adds 10 to the bar and posts a WelcomeInitTask
 * until progress reaches 100. At 100 it either shows a cached ad or calls notifyHandler, which
 * messages the ActivityMessageHandler created in onCreate.
 */
package com.ixvenex.antivirus.fast;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.login.s_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.ixvenex.antivirus.util.WrappedHolder;
import com.ixvenex.antivirus.util.SettingsXmlHandler;

import app.dispatch.TypedTask;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;

import app.lifecycle.ClickActionListener;
import app.lifecycle.TaskDispatcher;

import app.puff.listeners.ConsentInfoListener;
import app.puff.listeners.WelcomeInitTask;
import app.puff.listeners.AnimationListener;
import app.puff.listeners.AdRequestListener2;
import app.puff.listeners.WelcomeAdCloseListener;
import app.puff.listeners.AdEventListener2;
import app.puff.listeners.RevealAnimationUpdater;
import app.puff.listeners.AdInitListener;
import app.puff.listeners.AppLovinInitListener;
import app.puff.listeners.TaskCompleteListener;
import app.puff.listeners.RemoteConfigCompleteListener;
import app.puff.listeners.PolicyLinkSpan;
import app.puff.listeners.ActivityMessageHandler;

public class WelcomeActivity extends Activity {
	/**
	 * Static, so it outlives this instance; onDestroy clears it only when the bar belongs to this
	 * activity, so a newer instance's bar is left alone.
	 */
	public static ProgressBar progressBar;

	public Context context;

	public PackageManager packageManager;
	/**
	 * Remembers the last task posted by advanceProgress so onDestroy can cancel it before the
	 * activity goes away.
	 */
	public WelcomeInitTask delayedTask;
	public boolean initializationComplete;
	public boolean timeoutReached;
	public int stage = 1;
	/**
	 * Raised by 10 per advanceProgress call, so ten calls reach exactly 100, the value that stops
	 * the delayed posting.
	 */
	public int progress;
	/**
	 * Set by setupLicenseLinks; until then onKeyDown swallows the Back key.
	 */
	public boolean disclaimerShown = false;
	/**
	 * Guards prepareStartup so the init task is submitted at most once per instance.
	 */
	public boolean actionStarted = false;
	public Handler handler;
	public InstallReferrerClient installReferrerClient;
	public ImageView appNameView;
	public ConsentInformation consentInformation;

	public WelcomeActivity() {
		actionStarted = false;
		initializationComplete = false;
		timeoutReached = false;
		progress = 0;
	}

	/**
	 * Splits on "&" and then on "=", keeping only pieces with exactly two parts, so "a=1&b&c=2=3"
	 * gives {a=1}; a later duplicate key overwrites an earlier one. Empty input or any exception
	 * yields the immutable empty map.
	 */
	public static Map parseQuery(String query) {
		// Handle null or empty queries gracefully
		Map map;
		if (TextUtils.isEmpty(query)) {
			map = Collections.EMPTY_MAP;
			return map;
		}

		try {
			String[] split = query.split("&");
			HashMap map2 = new HashMap();
			for (final String nv : split) {
				String name = nv;
				if (!TextUtils.isEmpty(name)) {
					String[] query_items = name.split("=");
					if (query_items != null && query_items.length == 2) {
						map2.put(query_items[0], query_items[1]);
					}
				}
			}
			return map2;
		} catch (Exception ex) {
			map = Collections.EMPTY_MAP;
		}
		return map;
	}

	public final void prepareStartup() {
		String adunit;
		s_2.Z(context, NQSPFManager.EnumJallaRen.is_show_start_interstitial_this_time, false);

		if (PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getBoolean("ShowOpenAds", true) && !s_2.I(context)) {
			boolean isFirstRun = s_2.w(context, NQSPFManager.EnumJallaRen.isFirstRun, true);

			// With OpenadsFromSDK off, the app-open manager fetches the ad. Otherwise the "Openad"
			// preference picks the unit: "2" selects "16", anything else, including the default
			// "1", selects "6". A load starts only when that unit has no cache; the first run uses
			// loadOne and later runs use load.
			if (!PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getBoolean("OpenadsFromSDK", true)) {
				CrashApplication.appOpenManager.fetchAd();
			} else {
				adunit = "2".equals(PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getString("Openad", "1")) ? "16" : "6";
				if (!AdManager.hasCache(adunit)) {
					AdManager adMngr = new AdManager(adunit).setRequestListener(new AdRequestListener2(this, 0));
					if (isFirstRun) {
						adMngr.loadOne();
					} else {
						adMngr.load();
					}
				}
			}
		}

		ImageView shieldView = findViewById(R.id.shield);
		progressBar = findViewById(R.id.progress_wel);

		// progressBar must be assigned first, because advanceProgress calls setProgress on it.
		advanceProgress();
		appNameView = findViewById(R.id.app_name);

		AdLibraryContext.initActivity(this);

		ObjectAnimator appNameAlpha = ObjectAnimator.ofFloat(appNameView, "alpha", 0.0f, 1.0f);
		appNameAlpha.setDuration(3000);
		appNameAlpha.setStartDelay(100);
		// The height read here, before the animation starts, is handed to the update listener.
		int viewHeight = appNameView.getMeasuredHeight();
		appNameAlpha.addListener(new AnimationListener(this, 3));
		appNameAlpha.addUpdateListener(new RevealAnimationUpdater(this, viewHeight, 0));
		appNameAlpha.start();

		packageManager = context.getPackageManager();

		// Load the local test data file once, if it exists
		if (TypedTask.instance == null) {
			TypedTask task = new TypedTask(18);
			TypedTask.instance = task;
			synchronized (task) {
				File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/nqtest/nqlocaldata.xml");
				if (file.exists()) {
					try {
						FileInputStream stream = new FileInputStream(file);
						byte[] bytes = new byte[(int) file.length()];
						task.primary = bytes;
						stream.read(bytes);
						stream.close();
					} catch (Exception ignored) {
					}
					if ((byte[]) task.primary != null) {
						try {
							task.secondary = new SettingsXmlHandler();
							Xml.parse(new String((byte[]) task.primary), (SettingsXmlHandler) task.secondary);
						} catch (SAXException ignored) {
						}
					}
				}
			}
		}

		SharedPrefs jallarenPrefs = PreferenceStore.getInstance(context).jallarenPrefs;
		NQSPFManager.EnumJallaRen key = NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540;
		// Sets the flag once when the width is under 540 pixels, for example 480; after that the
		// metrics are not read again.
		if (!jallarenPrefs.getBoolean(key, false)) {
			DisplayMetrics screenBounds = getResources().getDisplayMetrics();
			int screenHeight = screenBounds.heightPixels;
			int screenWidth = screenBounds.widthPixels;
			if (screenWidth < 540) {
				PreferenceStore.getInstance(context).jallarenPrefs.putBoolean(key, true);
			}
		}

		// This is marked true before the guard below, so a repeated call still records completion
		// but does not resubmit the task.
		initializationComplete = true;

		if (actionStarted) {
			return;
		}
		actionStarted = true;

		//Send new Task to our schedule Queue
		WrappedHolder.getInstance().submit(new WelcomeInitTask(this, 1));
	}

	/**
	 * Formats the agreement text around the two labels and finds each label with indexOf. Only the
	 * first occurrence is linked, and a missing label gives -1 and is skipped. For example, a
	 * 14-character label found at index 20 is spanned over 20 to 34 with a PolicyLinkSpan (variant
	 * 0 for the disclaimer, 1 for the privacy policy) and a white colour.
	 */
	public final void setupLicenseLinks() {
		disclaimerShown = true;
		// Set up the TextView for disclaimer and privacy policy
		TextView licenseView = findViewById(R.id.license_link);

		String disclaimerText = getString(R.string.disclaimer);
		String privacyPolicyText = getString(R.string.privacy_policy);
		String text = getString(R.string.first_guide_disclaimer_agreement, disclaimerText, privacyPolicyText);
		SpannableStringBuilder linkSpan = new SpannableStringBuilder(text);
		ForegroundColorSpan colorSpan;
		int linkDisclStart = text.indexOf(disclaimerText);
		int linkDisclEnd = linkDisclStart + disclaimerText.length();
		if (linkDisclStart >= 0 && linkDisclEnd >= 0) {
			PolicyLinkSpan policySpan = new PolicyLinkSpan(this, 0);
			linkSpan.setSpan(policySpan, linkDisclStart, linkDisclEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
			linkSpan.setSpan(colorSpan, linkDisclStart, linkDisclEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		int linkPPStart = text.indexOf(privacyPolicyText);
		int linkPPEnd = linkPPStart + privacyPolicyText.length();
		if (linkPPStart >= 0 && linkPPEnd >= 0) {
			PolicyLinkSpan policySpan2 = new PolicyLinkSpan(this, 1);
			linkSpan.setSpan(policySpan2, linkPPStart, linkPPEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.white));
			linkSpan.setSpan(color, linkPPStart, linkPPEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		licenseView.setText(linkSpan);
		licenseView.setVisibility(View.VISIBLE);
		licenseView.setGravity(Gravity.CENTER);
		licenseView.setFocusableInTouchMode(true);
		// Without LinkMovementMethod the clickable spans would not receive taps.
		licenseView.setMovementMethod(LinkMovementMethod.getInstance());
		// Set up the start button
		View startButton = findViewById(R.id.start_btn);
		startButton.setOnClickListener(new ClickActionListener(4, this, startButton));
	}

	/**
	 * Always runs prepareStartup first. Remote config is fetched only when a FirebaseApp is
	 * initialized, using AdLibraryContext.defualtXml as defaults. Exceptions are printed, not
	 * rethrown.
	 */
	public final void fetchRemoteConfig() {
		prepareStartup();
		if (!FirebaseApp.getApps(AdLibraryContext.getInstance()).isEmpty()) {
			try {
				FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
				if (config != null) {
					config.setDefaultsAsync(AdLibraryContext.defualtXml);
					config.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener(config));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Message 0 means the flow finished before the timeout and 1 means the timeout was reached;
	 * ActivityMessageHandler acts on them.
	 */
	public final void notifyHandler() {
		if (!timeoutReached) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * When s_2.I(context) is true, progress steps every 300 ms and no ad is shown. Otherwise each
	 * step waits 1000 ms, or 100 ms once the ad unit is cached, so the ten steps take about 10 s
	 * or 1 s. At 100 or above, a missing cache, a false isShowMainPage flag, s_2.I or ShowOpenAds
	 * being off all end in notifyHandler.
	 */
	public final void advanceProgress() {

		// Normally onCreate has already set the ActivityMessageHandler, so this only covers a null
		// handler.
		if (handler == null) {
			handler = new Handler();
		}
		progress += 10;
		progressBar.setProgress(progress);
		int delay = 1000;
		if (s_2.I(context)) {
			if (progress < 100) {
				delayedTask = new WelcomeInitTask(this, 2);
				handler.postDelayed(delayedTask, 300);
			} else {
				notifyHandler();
			}
			return;
		}
		String unitAdId = "2".equals(PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getString("Openad", "1")) ? "16" : "6";
		if (AdManager.hasCache(unitAdId)) {
			delay = 100;
		}

		if (progress < 100) {
			delayedTask = new WelcomeInitTask(this, 0);
			handler.postDelayed(delayedTask, delay);
			return;
		}

		if (!AdManager.hasCache(unitAdId)) {
			notifyHandler();
			return;
		}

		if (!a_2.getConfigFlag(context, NQSPFManager.EnumIMConfig.isShowMainPage, true) || s_2.I(context) || !PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getBoolean(
			"ShowOpenAds", true)) {
			notifyHandler();
			return;
		}

		// With SDK open ads off, the app-open manager shows the ad, and WelcomeAdCloseListener
		// takes over once it closes.
		if (!PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getBoolean("OpenadsFromSDK", true)) {
			CrashApplication.appOpenManager.showAdIfAvailable(this, new WelcomeAdCloseListener(this));
			return;
		}

		// The cache is checked again just before showing, because it can change while the checks
		// above run. The ad is shown into a new FrameLayout, with showOne on the first run and
		// show after that.
		unitAdId = "2".equals(PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getString("Openad", "1")) ? "16" : "6";
		if (!AdManager.hasCache(unitAdId)) {
			notifyHandler();
			return;
		}
		AdEventListener2 eventListener = new AdEventListener2(0, this, unitAdId);
		boolean isFirstRun = s_2.w(context, NQSPFManager.EnumJallaRen.isFirstRun, true);

		AdManager adManager = new AdManager(unitAdId).setAdEventListener(eventListener);
		if (isFirstRun) {
			adManager.showOne(new FrameLayout(this));
		} else {
			adManager.show(new FrameLayout(this));
		}

	}

	@Override
	public final void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// When the activity is not the task root and was started as MAIN with the LAUNCHER
		// category, it finishes. A launcher tap then returns to the existing task instead of
		// stacking a second launch screen.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			if (intent != null) {
				String action = intent.getAction();
				if (intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action)) {
					finish();
					return;
				}
			}
		}
		// Window flags and requestWindowFeature must be set before setContentView below.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		context = getApplicationContext();
		AdLibraryContext.initActivity(this);

		NotificationManagerCompat.from(context).cancelAll();
		MobileAds.initialize(this, new AdInitListener());
		AppLovinSdkInitializationConfiguration appLovinInitConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", this).setMediationProvider("max").build();
		AppLovinSdk.getInstance(this).initialize(appLovinInitConfig, new AppLovinInitListener());
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskCompleteListener(this, 0));

		// Assigned before any advanceProgress call, so that method's null check keeps this
		// handler.
		handler = new ActivityMessageHandler(this);

		// The guide_main branch also opens an install-referrer connection and uses
		// ConsentInfoListener variants 0 and 1. The other branch uses puff_start_page with
		// variants 2 and 3.
		if (s_2.K(context)) {
			setContentView(R.layout.guide_main);

			// Create an instance of the Install Referrer Client
			installReferrerClient = InstallReferrerClient.newBuilder(this).build();

			//To get install referral
			installReferrerClient.startConnection(new TaskDispatcher(this, 14));

			// Set the debug geography type
			ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
					.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
					.addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID")
					.build();

			// Request consent parameters
			ConsentRequestParameters params = new ConsentRequestParameters.Builder()
					.setTagForUnderAgeOfConsent(false)
					.build();

			//Create instance of consent info
			consentInformation = UserMessagingPlatform.getConsentInformation(this);

			//Register listener to be informed about consent status
			consentInformation.requestConsentInfoUpdate(
					this,
					params,
					new ConsentInfoListener(this, 0),
					new ConsentInfoListener(this, 1));

		} else {
			setContentView(R.layout.puff_start_page);

			// Set the debug geography type
			ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
					.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
					.addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID")
					.build();

			// Request consent parameters
			ConsentRequestParameters params = new ConsentRequestParameters.Builder()
					.setTagForUnderAgeOfConsent(false)
					.build();

			//Create instance of consent info
			consentInformation = UserMessagingPlatform.getConsentInformation(this);

			//Register listener to be informed about consent status
			consentInformation.requestConsentInfoUpdate(
					this,
					params,
					new ConsentInfoListener(this, 2),
					new ConsentInfoListener(this, 3));
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public final void onDestroy() {
		// Removing the pending task stops a delayed step from running on a destroyed activity.
		if (handler != null) {
			if (delayedTask != null) {
				handler.removeCallbacks(delayedTask);
			}
			handler = null;
		}
		if (progressBar != null && progressBar.getContext() == this) {
			progressBar = null;
		}
		super.onDestroy();
		initializationComplete = false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returned;
		// Before the disclaimer is shown, Back returns true and is consumed; every other key, and
		// Back afterwards, goes to the default handling.
		if (disclaimerShown) {
			return super.onKeyDown(keyCode, event);
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returned = true;
		} else {
			returned = super.onKeyDown(keyCode, event);
		}
		return returned;
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onWindowFocusChanged(boolean enable2) {
		super.onWindowFocusChanged(enable2);
		// Each time the window gains focus, the value 0 is written under the
		// deviceStatusbar_height key.
		if (enable2) {
			NQSPFManager.EnumJallaRen key = NQSPFManager.EnumJallaRen.deviceStatusbar_height;
			s_2.D(context).putInt(0, key);
		}
	}
}
