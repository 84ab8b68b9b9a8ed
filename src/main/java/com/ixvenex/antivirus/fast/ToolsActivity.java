/*
 * Grid of shortcuts that launch other apps on the device: calculator, calendar, gallery, alarm
 * clock, sound recorder and data-usage settings. onCreate wires the items to onClick and, when
 * s_2.I returns false, loads ad "21" into ad_container. Most launch paths then set backAdPending.
 * Under the same s_2.I check and a time throttle, onResume shows ad "22" when backAdPending is set
 * and the ad is cached, so it can appear on returning from a launched app. Most launch failures
 * end in a short toast.
 */
package com.ixvenex.antivirus.fast;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.s_2;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ToolsActivity extends BaseActivity implements View.OnClickListener{
	public LinearLayout calculatorItem;
	public LinearLayout calendarItem;
	public LinearLayout albumItem;
	public LinearLayout clockItem;
	public LinearLayout recordItem;
	public LinearLayout networkItem;
	public LinearLayout ad_container;
	/**
	 * Set by click handlers after a launch attempt; onResume reads it and then clears it.
	 */
	public boolean backAdPending = false;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tools);
		// Must run before the ad block, because initView assigns ad_container.
		initView();

		TextView activityName = findViewById(R.id.activity_name);
		activityName.setText(R.string.main_tools);
		if (!s_2.I(ToolsActivity.this)) {
			AdManager ad = new AdManager("21");
			ad.loadAndShow(ad_container);
		}
	}

	private void initView() {
		calculatorItem = findViewById(R.id.item_calculator);
		calendarItem = findViewById(R.id.item_calender);
		albumItem = findViewById(R.id.item_album);
		clockItem = findViewById(R.id.item_clock);
		recordItem = findViewById(R.id.item_record);
		networkItem = findViewById(R.id.item_network);
		ad_container = findViewById(R.id.ad_container);
		calculatorItem.setOnClickListener(this);
		calendarItem.setOnClickListener(this);
		albumItem.setOnClickListener(this);
		clockItem.setOnClickListener(this);
		recordItem.setOnClickListener(this);
		networkItem.setOnClickListener(this);
	}

	/**
	 * Calculator package names to try, in search order. onResume fills the list before any click
	 * can read it.
	 */
	public final ArrayList calculatorPackages = new ArrayList();
	@Override
	public final void onResume() {
		super.onResume();
		// The list is filled anew on each resume rather than growing by the same names.
		calculatorPackages.clear();
		calculatorPackages.add("com.android.calculator2");
		calculatorPackages.add("com.coloros.calculator");
		calculatorPackages.add("com.android.bbkcalculator");
		calculatorPackages.add("com.huawei.calculator");
		calculatorPackages.add("com.oneplus.calculator");
		calculatorPackages.add("com.sec.android.app.popupcalculator");
		calculatorPackages.add("com.miui.calculator");
		calculatorPackages.add("com.meizu.flyme.calculator");
		if (!s_2.I(ToolsActivity.this)) {
			// interval comes from AdInterval (default 90000 ms) and last from Back_Ad_Show_time
			// (default 0). With last at 0 the check passes. If the ad showed 60000 ms ago, then
			// 60000 < 90000, the method returns early, and backAdPending stays set for a later
			// resume.
			long interval = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getLong("AdInterval", 90000L);
			long last = (Long) PreferenceHelper.getPref(0L, "Back_Ad_Show_time");
			// show the back ad at most once per interval
			if (System.currentTimeMillis() - last < interval) {
				return;
			}
			// Ad "22" loads on every pass that reaches here. A fresh instance is shown only when a
			// launch set backAdPending and a cached ad exists; the show time is then stored to
			// restart the interval.
			AdManager ad = new AdManager("22");
			ad.load();
			if (backAdPending && AdManager.hasCache("22")) {
				ad = new AdManager("22");
				ad.show(new FrameLayout(ToolsActivity.this));
				PreferenceHelper.putPref("Back_Ad_Show_time", System.currentTimeMillis());
			}
			// Cleared even when nothing was shown, so one launch gives the ad at most one chance.
			backAdPending = false;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.item_calculator) {
				try {
					// For each name in order, the installed package list is fetched again and the
					// first package whose name contains that name is taken. A failure while
					// listing shows a toast, but the loop goes on.
					boolean foundCalculator = false;
					for (int i = 0; i < calculatorPackages.size(); i++) {
						String packageName = (String) calculatorPackages.get(i);
						PackageInfo findinfo = null;
						try {
							//先获取完整包名，在进行匹配
							List<PackageInfo> pakageinfos = appContext.getPackageManager().getInstalledPackages(0);
							for (int j = 0; j < pakageinfos.size(); j++) {
								PackageInfo pInfo = pakageinfos.get(j);
								if (pInfo.packageName.contains(packageName)) {
									findinfo = pInfo;
									break;
								}
							}
						} catch (Exception e) {
							Toast.makeText(ToolsActivity.this, R.string.no_find, Toast.LENGTH_SHORT).show();
						}
						if (findinfo != null) {
							// getLaunchIntentForPackage can return null. The loop then goes on to
							// the next name.
							Intent calculatorIntent = appContext.getPackageManager().getLaunchIntentForPackage(findinfo.packageName);
							if (calculatorIntent != null) {
								safedkContextStartActivity(appContext, calculatorIntent);
								foundCalculator = true;
								break;
							}
						}
						continue;
					}
					// No candidate launched, so fall back to openCalculator.
					if (!foundCalculator) {
						openCalculator(ToolsActivity.this);
					}
				} catch (Exception e) {
					Toast.makeText(ToolsActivity.this, R.string.no_find, Toast.LENGTH_SHORT).show();
				}
				// Set whether or not a calculator opened.
				backAdPending = true;
		} else if (id == R.id.item_calender) {
				try {
					// If no app matches the calendar category, startActivity throws and the toast
					// runs; backAdPending then stays unchanged because the throw skips that line.
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_APP_CALENDAR);
					safedkContextStartActivity(ToolsActivity.this, i);
					backAdPending = true;
				} catch(Exception e) {
					Toast.makeText(this, R.string.no_find, Toast.LENGTH_SHORT).show();
				}
		} else if (id == R.id.item_album) {
				try {
					Intent intent = new Intent(Intent.ACTION_MAIN);
					// Same pattern, using the gallery category.
					intent.addCategory(Intent.CATEGORY_APP_GALLERY);
					safedkContextStartActivity(ToolsActivity.this, intent);
					backAdPending = true;
				} catch(Exception e) {
					Toast.makeText(this, R.string.no_find, Toast.LENGTH_SHORT).show();
				}
		} else if (id == R.id.item_clock) {
				try {
					// Opens whichever app handles the set-alarm action.
					Intent i = new Intent(android.provider.AlarmClock.ACTION_SET_ALARM);
					safedkContextStartActivity(ToolsActivity.this, i);
					backAdPending = true;
				} catch (Exception e) {
					Toast.makeText(this, R.string.no_find, Toast.LENGTH_SHORT).show();
				}
		} else if (id == R.id.item_record) {
				try {
					// Only ActivityNotFoundException is caught here, with no toast; the click just
					// ends.
					Intent record = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
					safedkContextStartActivity(ToolsActivity.this, record);
					backAdPending = true;
				} catch (ActivityNotFoundException e) {
					return;
				}
		} else if (id == R.id.item_network) {
				try {
					Intent intent = new Intent();
					// Stays null unless getprop prints a line; an IOException also leaves it null.
					String miui_version = null;
					BufferedReader reader = null;
					Process p = null;
					// a MIUI version name means the device has its own network assistant
					try {
						String line;
						// Only the first line of getprop output is kept, and readLine gives null
						// when there is no output.
						p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
						reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);

						line = reader.readLine();

						// Closed and nulled on success, so the finally block closes the reader
						// only when reading failed partway.
						reader.close();
						reader = null;
						miui_version = line;
					} catch (IOException e) {

					} finally {
						if (reader != null) {
							try {
								reader.close();
							} catch (IOException e) {

							}
						}
						reader = null;
						// The child process is destroyed whenever it was started.
						if (p != null) {
							p.destroy();
						}
					}

					// A null or empty value opens the system data-usage settings activity.
					// Otherwise the network assistant component opens with its settings action.
					if (TextUtils.isEmpty(miui_version)) {
						intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
					} else {
						intent.setComponent(new ComponentName("com.miui.networkassistant", "com.miui.networkassistant.ui.base.UniversalFragmentActivity"));
						intent.setAction("miui.intent.action.NETWORKASSISTANT_SETTINGS");
					}
					safedkContextStartActivity(ToolsActivity.this, intent);
					backAdPending = true;
				} catch (Exception e) {
					Toast.makeText(CrashApplication.instance, getString(R.string.faile_open_net_traffic), Toast.LENGTH_SHORT).show();
				}

		}
	}

	/**
	 * Tries the stock calculator component first. Only an ActivityNotFoundException leads to a
	 * scan for a package whose name contains "Calculator" or "calculator" and that has a launch
	 * intent; the first match is launched. If nothing matches, nothing opens and no toast shows,
	 * but backAdPending is still set.
	 */
	public final void openCalculator(Activity context) {
		try {
			ComponentName cn = new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator");
			Intent calculatorIntent = new Intent();
			calculatorIntent.setAction(Intent.ACTION_MAIN);
			calculatorIntent.setComponent(cn);
			safedkActivityStartActivity(context, calculatorIntent);
			backAdPending = true;
		} catch (ActivityNotFoundException e) {
			try {
				PackageInfo findinfo = null;
				try {
					//先获取完整包名，在进行匹配
					List<PackageInfo> pakageinfos = context.getPackageManager().getInstalledPackages(0);
					for (int j = 0; j < pakageinfos.size(); j++) {
						PackageInfo pInfo = pakageinfos.get(j);
						if ((pInfo.packageName.contains("Calculator") || pInfo.packageName.contains("calculator"))
								&& context.getPackageManager().getLaunchIntentForPackage(pInfo.packageName) != null) {
							findinfo = pInfo;
							break;
						}
					}
				} catch (Exception e2) {
					Toast.makeText(this, R.string.no_find, Toast.LENGTH_SHORT).show();
				}
				if (findinfo != null) {
					Intent calculatorIntent = context.getPackageManager().getLaunchIntentForPackage(findinfo.packageName);
					safedkActivityStartActivity(context, calculatorIntent);
				}
			} catch (Exception e2) {
				Toast.makeText(this, R.string.no_find, Toast.LENGTH_SHORT).show();
			}
			backAdPending = true;
		} catch (Exception e) {
			Toast.makeText(this, R.string.no_find, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Activity version of safedkContextStartActivity: it logs the call, ignores a null intent, and
	 * otherwise starts the intent from the activity.
	 */
	public static void safedkActivityStartActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) return;
		activity.startActivity(intent);
	}

	/**
	 * Same wrapper as in PuffSettingsActivity; it serves launches from both this activity and
	 * appContext.
	 */
	public static void safedkContextStartActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) return;
		context.startActivity(intent);
	}
}
