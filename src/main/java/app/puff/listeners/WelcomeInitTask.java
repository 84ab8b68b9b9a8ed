/*
 * Runnable posted for the welcome screen, whose kind picks the job: kind 1 does the start-up
 * bookkeeping, and every other kind just calls advanceProgress. The bookkeeping brings the stored
 * chanelid in line, records the installed version code in the activity's stage field, and applies
 * first-run values when s_2.w returns true for isFirstRun. It then compares stage with the stored
 * currentversioncode to apply upgrade-time settings, and finally sets the scan notice and wifi
 * reminder switches.
 */
package app.puff.listeners;

import android.content.pm.PackageManager;
import android.widget.ProgressBar;

import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumIMConfig;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import config.AppConstants;

import java.util.Calendar;

public final class WelcomeInitTask implements Runnable {
    
    public final WelcomeActivity activity;
    public final int kind;

    public WelcomeInitTask(WelcomeActivity welcomeActivity, int i) {
        this.kind = i;
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        WelcomeActivity activity = this.activity;
        switch (i) {
            case 0:
                ProgressBar progressBar = WelcomeActivity.progressBar;
                activity.advanceProgress();
                return;
            case 1:
                String savedChannel = a_2.getConfigStore(activity.context).getString(NQSPFManager.EnumIMConfig.chanelid, "");
                String channelId = u0_2.h(activity.context);
                // The stored value is rewritten only when it differs from the one just obtained,
                // so repeat launches with the same id skip the write.
                if (!savedChannel.equals(channelId)) {
                    a_2.getConfigStore(activity.context).putString(NQSPFManager.EnumIMConfig.chanelid, channelId);
                }
                try {
                    activity.stage = activity.packageManager.getPackageInfo("com.ixvenex.antivirus", 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (s_2.w(activity.context, NQSPFManager.EnumJallaRen.isFirstRun, true)) {
                    // On a first run this overwrites the id just synced with
                    // AppConstants.DEFAULT_CHANNEL, so the default wins on that launch; the first
                    // active time is stored and message 2 is sent to the activity's handler.
                    a_2.getConfigStore(activity.context).putString(NQSPFManager.EnumIMConfig.chanelid, AppConstants.DEFAULT_CHANNEL);
                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    s_2.D(activity.context).putLong(currentTimeMillis, NQSPFManager.EnumJallaRen.first_active_time);
                    activity.handler.sendEmptyMessage(2);
                }
                u0_2.y(activity, PuffMainService.createCommandIntent(activity.context, 1));
                s_2.D(activity.getApplicationContext()).putString(NQSPFManager.EnumJallaRen.edtionid, "43161");
                int installState = s_2.B(activity.context);
                // A missing currentversioncode reads as 0, so any real version code counts as
                // newer on a fresh install.
                int storedVersionCode = s_2.D(activity.context).getInt(0, NQSPFManager.EnumJallaRen.currentversioncode);
                if (activity.stage > storedVersionCode) {
                    // Upgrade over an earlier install
                    if (storedVersionCode != 0 || installState != 0) {
                        s_2.Z(activity.context, NQSPFManager.EnumJallaRen.overwrithinstall, true);
                        a_2.setConfigFlag(activity.context, NQSPFManager.EnumIMConfig.isShowMainPage, true);
                        PreferenceStore.getInstance(activity.context).jallarenPrefs.putBoolean(NQSPFManager.EnumJallaRen.is_show_whats_new, true);
                        // This reads has_autoscan_after_app_updated before the flag is reset to
                        // false further down, so it must stay above that reset.
                        if (!a_2.getConfigFlag(activity.context, NQSPFManager.EnumIMConfig.has_autoscan_after_app_updated, false)) {
                            activity.timeoutReached = true;
                        }
                        if (storedVersionCode != 0) {
                            s_2.D(activity.context).putInt(storedVersionCode, NQSPFManager.EnumJallaRen.oldversionCode);
                        }
                        SharedPrefs sharedPrefs = PreferenceStore.getInstance(activity.context).jallarenPrefs;
                        sharedPrefs.putBoolean(NQSPFManager.EnumJallaRen.has_shown_cf_recommendation, true);
                        sharedPrefs.putBoolean(NQSPFManager.EnumJallaRen.has_shown_wifi_doctor_recommend, false);
                        // Without a recorded rate-button click, the rating counter and both dialog
                        // flags are reset; either way, puff_show_updatedialog_time goes back to 0.
                        if (!sharedPrefs.getBoolean(NQSPFManager.EnumJallaRen.isratebtn_click, false)) {
                            sharedPrefs.putLong(0L, NQSPFManager.EnumJallaRen.score_counts);
                            a_2.getConfigStore(activity.context).putInt(0, NQSPFManager.EnumIMConfig.puff_show_updatedialog_time);
                            sharedPrefs.putBoolean(NQSPFManager.EnumJallaRen.havepush_choose_dialog, false);
                            sharedPrefs.putBoolean(NQSPFManager.EnumJallaRen.havepush_scoredialog_safe, false);
                        } else {
                            a_2.getConfigStore(activity.context).putInt(0, NQSPFManager.EnumIMConfig.puff_show_updatedialog_time);
                        }
                    }
                    s_2.D(activity.context).putInt(activity.stage, NQSPFManager.EnumJallaRen.currentversioncode);
                    a_2.getConfigFlag(activity.context, NQSPFManager.EnumIMConfig.has_created_wifi_shortcut, false);
                }
                a_2.setConfigFlag(activity.context, NQSPFManager.EnumIMConfig.has_autoscan_after_app_updated, false);
                if (a_2.getConfigFlag(activity.context, NQSPFManager.EnumIMConfig.puff_scan_notice_switch, true)) {
                    s_2.e0(activity.context);
                } else {
                    s_2.m(activity.context);
                }
                a_2.setConfigFlag(activity.context, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, true);
                // The wifi reminder switch, just turned on, is turned off when either of two other
                // packages passes u0_2.t and its u0_2.k value reaches 6 or 11 respectively.
                if (u0_2.t(activity.context, "com.cxzh.wifi") && u0_2.k(activity.context, "com.cxzh.wifi") >= 6) {
                    a_2.setConfigFlag(activity.context, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, false);
                }
                if (u0_2.t(activity.context, "com.picoo.antivirus") && u0_2.k(activity.context, "com.picoo.antivirus") >= 11) {
                    a_2.setConfigFlag(activity.context, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, false);
                }
                a_2.getConfigFlag(activity.context, NQSPFManager.EnumIMConfig.puff_wifi_remind_switch, true);
                return;
            default:
                ProgressBar progressBar2 = WelcomeActivity.progressBar;
                activity.advanceProgress();
                return;
        }
    }
}
