/*
 * Settings screen that ties each row and its check box to a stored switch and flips that switch on
 * click. onCreate reads the "enabled" key from the private "av_free" preferences and three config
 * flags, each defaulting to true, to set the starting check states. It then sends every click to
 * onClick. onClick matches the view id, writes the new value and updates the matching check box;
 * for real-time protection it also starts or stops PuffMainService. The other rows open store or
 * subscription pages, open PuffAboutActivity, or show a license and privacy dialog.
 */
package com.ixvenex.antivirus.fast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.graph.BundleFactory;
import app.scan.dialog.LicensePrivacyDialog;
import app.puff.listeners.SettingsDialogClickListener;
import app.billing.BillingManager;
import app.lifecycle.TaskDispatcher;

import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.safedk.android.utils.Logger;

import java.util.Locale;

public class PuffSettingsActivity extends BaseActivity implements View.OnClickListener {
	  public CheckBox uninstallReminderCheckBox;
	  public CheckBox wifiReminderCheckBox;
	  public CheckBox scanNoticeCheckBox;
	  public TextView monitoringText;
	  public SharedPreferences preferences;
	  public CheckBox monitoringCheckBox;
	  /**
	   * Copy of the stored "enabled" value. It is loaded in onCreate, inverted on each monitoring
	   * click, and it drives monitoringCheckBox.
	   */
	  public boolean monitoringEnabled;
	  public BillingManager helper;
	  /**
	   * Read only by the manage-subscription branch of onClick, where it goes into the
	   * subscriptions URL.
	   */
	  public String sku = "";
	  public CheckBox licenseCheckBox;
		/**
		 * Dispatches on the clicked view id. A row and its check box share a branch, so tapping
		 * either one toggles the same setting.
		 */
		@Override
		public void onClick(View v) {
			String url;
			int id = v.getId();
			if (id == R.id.setting_monitoring || id == R.id.monitoring_image) {
				// The in-memory state flips first so the check box and label follow the tap at
				// once.
				monitoringEnabled = !monitoringEnabled;
				if (monitoringEnabled) {
					monitoringCheckBox.setChecked(true);
					monitoringText.setText(R.string.scan_real_time_protection);
				} else {
					monitoringCheckBox.setChecked(false);
					monitoringText.setText(R.string.scan_real_time_protection);
				}
				// The stored value is flipped from what is saved, not from monitoringEnabled.
				// True, which is also the default when the key is absent, becomes false and the
				// service is stopped; false becomes true and the service is started. commit writes
				// synchronously before the service call.
				boolean sw = preferences.getBoolean("enabled", true);
				if (sw) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("enabled", false);
					editor.commit();
					Intent intent = new Intent(PuffSettingsActivity.this, PuffMainService.class);
					stopService(intent);
				} else {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("enabled", true);
					editor.commit();
					Intent intent = new Intent(PuffSettingsActivity.this, PuffMainService.class);
					startService(intent);
				}
				// Leaves the check box matching monitoringEnabled, whatever the check box's own
				// click did to its state.
				monitoringCheckBox.setChecked(monitoringEnabled);
			} else if (id == R.id.setting_update) {
				// pro users get the campaign referrer
				if(!s_2.w(appContext, NQSPFManager.EnumJallaRen.isProVersion, false)){
					// The two referrers differ only in an extra campaign parameter. The one with
					// the campaign is used when s_2.w returns true for isProVersion, whose default
					// here is false.
					url = "&referrer=utm_source%3DPUFF%26utm_medium%3Dbutton";
				} else{
					url = "&referrer=utm_source%3DPUFF%26utm_medium%3Dbutton%26utm_campaign%3DVIP_1m";
				}
				a_2.openAppStore(appContext, "com.ixvenex.antivirus", url);
			} else if (id == R.id.setting_license) {
				Intent fh = new Intent(this, PuffAboutActivity.class);
				safedkContextStartActivity(this, fh);
			} else if (id == R.id.scan_notice_image || id == R.id.setting_scan_notice) {
				// Reads the scan-notice flag (default true), stores its inverse and mirrors it on
				// the check box. It then calls s_2.m when turning the flag off, or s_2.e0 when
				// turning it on.
				boolean show = a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_scan_notice_switch, true);
				if (show) {
					a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_scan_notice_switch, false);
					scanNoticeCheckBox.setChecked(false);
					s_2.m(appContext);
				} else {
					a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_scan_notice_switch, true);
					scanNoticeCheckBox.setChecked(true);
					s_2.e0(appContext);
				}
			} else if (id == R.id.setting_rate) {
				if(!s_2.w(appContext, NQSPFManager.EnumJallaRen.isProVersion, false)){
					url = "&referrer=utm_source%3DPUFF%26utm_medium%3Dbutton";
				} else {
					url = "&referrer=utm_source%3DPUFF%26utm_medium%3Dbutton%26utm_campaign%3DVIP_1m";
				}
				a_2.openAppStore(appContext, "com.ixvenex.antivirus", url);
			} else if (id == R.id.setting_uninstall_reminder || id == R.id.uninstall_reminder_image) {
				// Same read, invert and store pattern as the scan notice, with no extra call.
				boolean show = a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch, true);
				if (show) {
					a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch, false);
					uninstallReminderCheckBox.setChecked(false);
				} else {
					a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch, true);
					uninstallReminderCheckBox.setChecked(true);
				}
			} else if (id == R.id.setting_wifi_reminder || id == R.id.wifi_reminder_image) {
				// Same toggle, applied to the wifi reminder flag.
				boolean show = a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, true);
				if (show) {
					a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, false);
					wifiReminderCheckBox.setChecked(false);
				} else {
					a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, true);
					wifiReminderCheckBox.setChecked(true);
				}
			} else if (id == R.id.setting_manage) {
				// When s_2.I returns true, the subscriptions URL is built with sku and this
				// package name; otherwise the plain subscriptions page opens. Each start is
				// wrapped so that a parse or resolve failure only prints a stack trace.
				if (s_2.I(this)) {
					String url2 = BundleFactory.appendQuery(new StringBuilder("https://play.google.com/store/account/subscriptions?sku="), sku, "&package=com.ixvenex.antivirus");
					try {
						Uri uri = Uri.parse(url2);
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(uri);
						safedkContextStartActivity(this, intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else{
					try {
						Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(uri);
						safedkContextStartActivity(this, intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else if (id == R.id.setting_license_n_privacy || id == R.id.cb_license_n_privacy) {
				// isAccepted is the negation of s_2.K. When it is true, a LicensePrivacyDialog
				// opens and each button gets a SettingsDialogClickListener; the two differ only in
				// the last argument, 0 for the left button and 1 for the right. What happens next
				// is left to those listeners.
				final boolean isAccepted = !s_2.K(appContext);
				if (isAccepted) {
					final LicensePrivacyDialog dialog = new LicensePrivacyDialog(this);

					dialog.leftButton.setOnClickListener(new SettingsDialogClickListener(PuffSettingsActivity.this,dialog,isAccepted,0));

					dialog.rightButton.setOnClickListener(new SettingsDialogClickListener(PuffSettingsActivity.this,dialog,isAccepted,1));
					dialog.show();
				} else{
					// isAccepted is false in this branch, so false is stored under is_show_guide
					// and the check box is set checked.
					s_2.Z(appContext, NQSPFManager.EnumJallaRen.is_show_guide, isAccepted);
					licenseCheckBox.setChecked(!isAccepted);
				}
			}
		}
	    /**
	     * preferences is assigned here and read later by onClick. Every view whose click lands in
	     * onClick is found and registered in this method.
	     */
	    @Override
		public final void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.puff_settings);

		    preferences = getSharedPreferences("av_free", MODE_PRIVATE);
		    TextView activityName = findViewById(R.id.activity_name);
	        activityName.setText(R.string.label_setting);

			View headView = findViewById(R.id.activity_title);
			headView.setBackgroundColor(getResources().getColor(R.color.common_title_bg_color));

			RelativeLayout monitoring = (RelativeLayout) findViewById(R.id.setting_monitoring);
			monitoringCheckBox = (CheckBox) findViewById(R.id.monitoring_image);

			TextView update = (TextView) findViewById(R.id.setting_update);
			TextView license = (TextView) findViewById(R.id.setting_license);

			monitoringText = (TextView) findViewById(R.id.monitoring_text);
			TextView rate = (TextView) findViewById(R.id.setting_rate);
			TextView manage = (TextView) findViewById(R.id.setting_manage);

			RelativeLayout scanNotice = (RelativeLayout) findViewById(R.id.setting_scan_notice);
			scanNoticeCheckBox = (CheckBox) findViewById(R.id.scan_notice_image);

			RelativeLayout uninstallReminder = (RelativeLayout) findViewById(R.id.setting_uninstall_reminder);
			uninstallReminderCheckBox = (CheckBox) findViewById(R.id.uninstall_reminder_image);


			RelativeLayout wifiReminder = (RelativeLayout) findViewById(R.id.setting_wifi_reminder);
			wifiReminderCheckBox = (CheckBox) findViewById(R.id.wifi_reminder_image);
			TextView wifiReminderText = (TextView) findViewById(R.id.wifi_reminder_text);

			RelativeLayout licenseNPrivacy = (RelativeLayout) findViewById(R.id.setting_license_n_privacy);
			licenseCheckBox = (CheckBox) findViewById(R.id.cb_license_n_privacy);

			// The license row and its divider show only when u0_2.q returns true. The check box
			// starts checked when s_2.K returns false, which matches isAccepted in onClick.
			if (u0_2.q(appContext)) {
				s_2.K(appContext);
				if (!s_2.K(appContext)) {
					licenseCheckBox.setChecked(true);
				}
				licenseNPrivacy.setVisibility(View.VISIBLE);
				findViewById(R.id.setting_license_n_privacy_line).setVisibility(View.VISIBLE);
			} else {
				licenseNPrivacy.setVisibility(View.GONE);
				findViewById(R.id.setting_license_n_privacy_line).setVisibility(View.GONE);
			}

			// smaller text for Russian on low-resolution screens
			SharedPrefs pref = PreferenceStore.getInstance(PuffSettingsActivity.this).jallarenPrefs;
			// Both conditions must hold: the stored flag (default false) and a case-insensitive
			// "ru" language match.
			if(pref.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE) && ("ru".equalsIgnoreCase(Locale.getDefault().getLanguage())))
				wifiReminderText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0F);

			TaskDispatcher dispatcher = new TaskDispatcher(PuffSettingsActivity.this);
			helper = new BillingManager(PuffSettingsActivity.this, dispatcher);

			// Rows and their check boxes are both registered, so either surface reaches the same
			// onClick branch.
			monitoring.setOnClickListener(PuffSettingsActivity.this);
			update.setOnClickListener(PuffSettingsActivity.this);
			license.setOnClickListener(PuffSettingsActivity.this);
			monitoringCheckBox.setOnClickListener(PuffSettingsActivity.this);

			scanNotice.setOnClickListener(PuffSettingsActivity.this);
			scanNoticeCheckBox.setOnClickListener(PuffSettingsActivity.this);

			uninstallReminder.setOnClickListener(PuffSettingsActivity.this);
			uninstallReminderCheckBox.setOnClickListener(PuffSettingsActivity.this);

			wifiReminder.setOnClickListener(PuffSettingsActivity.this);
			wifiReminderCheckBox.setOnClickListener(PuffSettingsActivity.this);

			rate.setOnClickListener(PuffSettingsActivity.this);
			manage.setOnClickListener(PuffSettingsActivity.this);
			licenseCheckBox.setOnClickListener(PuffSettingsActivity.this);
			licenseNPrivacy.setOnClickListener(PuffSettingsActivity.this);

			View wifi = findViewById(R.id.setting_wifi_shortcut);
			wifi.setOnClickListener(PuffSettingsActivity.this);

			// The starting state uses the same "enabled" key and default true that onClick
			// toggles.
			monitoringEnabled = preferences.getBoolean("enabled", true);
			monitoringCheckBox.setChecked(monitoringEnabled);
			if (monitoringEnabled) {
				monitoringCheckBox.setChecked(true);
				monitoringText.setText(R.string.scan_real_time_protection);
			} else {
				monitoringCheckBox.setChecked(false);
				monitoringText.setText(R.string.scan_real_time_protection);
			}
			// Each notification check box shows its flag, which is true when nothing is stored.
			// The one local variable is reused for all three.
			boolean hasShowNotification = a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_scan_notice_switch, true);
			scanNoticeCheckBox.setChecked(hasShowNotification);

			hasShowNotification = a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch, true);
			uninstallReminderCheckBox.setChecked(hasShowNotification);

			hasShowNotification = a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, true);
			wifiReminderCheckBox.setChecked(hasShowNotification);

	    }

		@Override
		public final void onDestroy() {
			super.onDestroy();
		}

		@Override
		public final void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
		}

		/**
		 * Logs the call, returns silently on a null intent, and otherwise starts the intent from
		 * the given context. Context.startActivity throws ActivityNotFoundException when nothing
		 * resolves the intent.
		 */
		public static void safedkContextStartActivity(Context context, Intent intent) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
			if (intent == null) return;
			context.startActivity(intent);
		}
}
