/*
 * Builds a VirusItem from intent extras and, only when its type is 2, shows a ScanResultDialog for
 * the infected installed app, with its icon, virus name, description, and cancel and uninstall
 * buttons. Showing the warning also sets the booster_isfindvirus preference, which ResultActivity
 * reads when it picks its result page. The dialog is dismissed on destroy. A pendingStop flag lets
 * a later resume send a command to PuffMainService and finish the activity.
 */
package com.ixvenex.antivirus.scan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.scan.VirusItem;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;

import app.puff.listeners.DialogCancelListener;
import app.scan.dialog.ScanResultDialog;
import app.scan.ui.MonitorTipClickListener;

/**
 * Showing a warning dialog for a virus detected in an installed app.
 */
public class MonitorVirusTip extends Activity {
	/**
	 * Checked and cleared on each onResume. When it is true, that resume sends command 5 to
	 * PuffMainService and finishes this activity.
	 */
	public boolean pendingStop = false;
	/**
	 * Becomes true on the first onResume and then stays true.
	 */
	public boolean resumed = false;
	public ScanResultDialog dialog;
	public VirusItem virusItem;
	public Context appContext;

	public final DialogCancelListener cancelListener = new DialogCancelListener(this, 2);
	/**
	 * Two listeners of the same class, told apart only by the index passed with the activity.
	 */
	public final MonitorTipClickListener cancelClickListener = new MonitorTipClickListener(this, 0);
	public final MonitorTipClickListener uninstallClickListener = new MonitorTipClickListener(this, 1);

	public Drawable appIcon;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		appContext = getApplicationContext();

		Intent intent = getIntent();
		virusItem = new VirusItem();
		// Defaults to -1 when the extra is absent. That value fails the type 2 check, so no dialog
		// is shown.
		virusItem.type = intent.getIntExtra("type", -1);
		virusItem.fileName = intent.getStringExtra("fileName");
		virusItem.description = intent.getStringExtra("description");
		virusItem.virusName = intent.getStringExtra("virusName");
		virusItem.programName = intent.getStringExtra("vappname");
		virusItem.category = intent.getStringExtra("category");
		virusItem.desc = intent.getStringExtra("desc");
		virusItem.packageName = intent.getStringExtra("vpackagename");
		String packageName = intent.getStringExtra("vpackagename");

		// Every other type leaves the activity with no dialog and no content view.
		if (virusItem.type == 2) {
			// If the package is not installed or the lookup fails, the exception is printed and
			// appIcon stays null. The dialog is still built.
			try {
				PackageManager pm = appContext.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				appIcon = packageInfo.applicationInfo.loadIcon(pm);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Set before the dialog is shown, so a ResultActivity created afterwards takes its
			// virus-found branch.
			PreferenceStore.getInstance(this).jallarenPrefs.putBoolean(EnumJallaRen.booster_isfindvirus, true);

			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			// Example: a desc of "" or "NULL" becomes the generic universal-virus text, so the
			// replace call below never sees null.
			if (TextUtils.isEmpty(virusItem.desc) || virusItem.desc.equalsIgnoreCase("null")) {
				virusItem.desc = getString(R.string.virus_desc_universal_virus_text);
			}
			// The title is the realpro_virustitle string, a space, then the category, which reads
			// "null" if that extra was absent. Bullet markers "&bull; " are stripped from the
			// description.
			dialog = new ScanResultDialog(
					this, virusItem.programName,
					getString(R.string.realpro_virustitle) + " " + virusItem.category,
					getString(R.string.more_label_cancel),
					getString(R.string.more_label_uninstall),
					appIcon,
					virusItem.virusName,
					virusItem.desc.replace("&bull; ", "")
					);
			// The mapping is crossed: the right button gets the cancel listener (index 0) and the
			// left button gets the uninstall listener (index 1).
			dialog.rightButton.setOnClickListener(cancelClickListener);
			dialog.leftButton.setOnClickListener(uninstallClickListener);

			dialog.setOnCancelListener(cancelListener);
			dialog.show();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Clearing the flag first means the stop command is sent once per request.
		if (pendingStop) {
			pendingStop = false;
			Intent messageIntent = new Intent();
			messageIntent.setClass(this, PuffMainService.class);
			messageIntent.putExtra("command", 5);
			startService(messageIntent);
			finish();
		}

		if (!resumed) {
			resumed = true;
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
