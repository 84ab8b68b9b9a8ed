/*
 * Handles package add and remove broadcasts. It returns early on first run or when both the u0_2.q
 * and s_2.K checks hold. If the "enabled" preference is false, an added package is only handed to
 * PuffMainService with command 10. Otherwise it applies the scan notice switch, schedules a
 * real-time check for each added package, and for a true removal may start PuffMainService with
 * command 9. This app's own package is skipped on both paths.
 */
package com.ixvenex.antivirus.fast;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.NQSPFManager.EnumIMConfig;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;

import config.AppConstants;

public class GeneralReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {

		if (s_2.w(context, EnumJallaRen.isFirstRun, true)) {
			return;
		}

		if (u0_2.q(context) && s_2.K(context)) {
			return;
		}

		// "enabled" defaults to true, so the short path only runs after the flag has been stored
		// as false.
		SharedPreferences sharedPrefs = context.getSharedPreferences("av_free", 0);
		boolean endabled = sharedPrefs.getBoolean("enabled", true);
		if(!endabled && "android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
			try {
				Uri uri = intent.getData();
				String pkg = uri.getSchemeSpecificPart();
				if(! pkg.equalsIgnoreCase("com.ixvenex.antivirus")) {
					Intent newIntent = new Intent();
					if("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())){
						newIntent.setClass(context, PuffMainService.class);
						newIntent.putExtra("command", 10);
						newIntent.putExtra("packageName", pkg);
						try {
							// A ForegroundServiceStartNotAllowedException from the start call is
							// swallowed, so the broadcast still completes.
							u0_2.y(context, newIntent);
						}catch (ForegroundServiceStartNotAllowedException e){

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		} else {
			// The puff_scan_notice_switch flag (default true) chooses between s_2.e0 and s_2.m.
			if(a_2.getConfigFlag(context, EnumIMConfig.puff_scan_notice_switch, true)) {
				s_2.e0(context);
			} else {
				s_2.m(context);
			}
		}

		try {
			Uri uri = intent.getData();
			String pkg = uri.getSchemeSpecificPart();
			// EXTRA_REPLACING is true when a removal is part of an update, and such removals are
			// excluded below.
			boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

			if(pkg.equalsIgnoreCase("com.ixvenex.antivirus")) {
				return;
			}

			Intent newIntent = new Intent();
			if("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())){
				if(pkg.equals("com.nqmobile.battery") || pkg.equals("com.lexing.greenbattery")){
					SharedPrefs pref = PreferenceStore.getInstance(context).jallarenPrefs;
					long lastClick = pref.getLong(EnumJallaRen.batteryOnClick, 0);
					long now = System.currentTimeMillis();
					// A battery click stored within one hour (3,600,000 ms) of the install in
					// either direction is reset to 0. For example, a click 20 minutes before
					// install is cleared, while one 2 hours before is kept.
					if(Math.abs(now - lastClick)<= 60 * 60 * 1000){
						PreferenceStore.getInstance(context).jallarenPrefs.putLong(0, EnumJallaRen.batteryOnClick);
					}
				}
				// On Android 8 and later the package goes to a WorkManager job under the "work"
				// key; older versions use JobIntentService with job id 1025.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					Data inputdata = new Data.Builder()
							.putString("work", pkg)
							.build();
					WorkRequest request = new OneTimeWorkRequest.Builder(PuffRealTimeWorker.class).setInputData(inputdata).build();
					WorkManager.getInstance(CrashApplication.instance).enqueue(request);
				} else {
					newIntent.setClass(context, PuffRealTimeWorkService.class);
					newIntent.putExtra("packageName", pkg);
					JobIntentService.enqueueWork(context, PuffRealTimeWorkService.class, 1025, newIntent);
				}
			}else if("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction()) && !isUpdate) {
				if(a_2.getConfigFlag(context, EnumIMConfig.puff_uninstall_remind_switch, true)) {
					newIntent.setClass(context, PuffMainService.class);
					newIntent.putExtra("command", 9);
					newIntent.putExtra("packageName", pkg);
					try {
						u0_2.y(context, newIntent);
					}catch (ForegroundServiceStartNotAllowedException e){

					}
				}

				// For the listed removed packages, u0_2.w is called with the package name.
				if(pkg.equalsIgnoreCase("com.nqmobile.battery") || pkg.equalsIgnoreCase("com.lexing.greenbattery") || pkg.equalsIgnoreCase("com.cxzh.cooler")) {
					u0_2.w(context, pkg);
				}

				String channel = AppConstants.channel;
				if(pkg.equalsIgnoreCase("com.picoo.antivirus")) {
					u0_2.w(context, pkg);
				}
			}
		} catch(Exception e) {
			// A missing data Uri or package part raises an exception that ends here as a stack
			// trace rather than a crash.
			e.printStackTrace();
		}
	}
}
