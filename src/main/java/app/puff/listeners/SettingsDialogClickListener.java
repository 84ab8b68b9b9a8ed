/*
 * Handles the buttons of the license and privacy dialog on the settings screen. Mode 0 closes the
 * dialog and sets the license checkbox to the given flag. Any other mode acts only while the
 * dialog is showing. It closes the dialog, writes the flag under is_show_guide and sets the
 * checkbox to the opposite value. It then broadcasts an exit action, stops the protection and main
 * services and opens WelcomeActivity.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.scan.dialog.LicensePrivacyDialog;
import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.fast.PuffProtectionService;
import com.ixvenex.antivirus.fast.PuffSettingsActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.safedk.android.utils.Logger;

public final class SettingsDialogClickListener implements View.OnClickListener {
	public final int mode;
	public final PuffSettingsActivity activity;
	public final LicensePrivacyDialog dialog;
	/**
	 * The checkbox value that mode 0 applies. Other modes store it and apply its negation.
	 */
	public final boolean enabled;

	public SettingsDialogClickListener(PuffSettingsActivity activity, LicensePrivacyDialog dialog, boolean enabled, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
		this.dialog = dialog;
		this.enabled = enabled;
	}

	@Override
	public final void onClick(View view) {
		boolean enabled = this.enabled;
		LicensePrivacyDialog dialog = this.dialog;
		PuffSettingsActivity activity = this.activity;
		switch (mode) {
			case 0:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				activity.licenseCheckBox.setChecked(enabled);
				break;
			default:
				if (dialog == null) break;
				if (!dialog.isShowing()) break;
				dialog.dismiss();
				com.facebook.login.s_2.Z(activity.appContext, NQSPFManager.EnumJallaRen.is_show_guide, enabled);
				activity.licenseCheckBox.setChecked(!enabled);
				activity.sendBroadcast(new Intent("com.ixvenex.antivirus.exit_action"));

				try {
					Context context = activity.appContext;
					// An intent for PuffProtectionService carrying command 2 is handed to a helper
					// before both services are stopped. Any exception is printed, and the flow
					// still reaches WelcomeActivity.
					if (context != null) {
						Intent intent = new Intent();
						intent.setClass(context, PuffProtectionService.class);
						intent.putExtra("command", 2);
						com.facebook.internal.u0_2.y(context, intent);
					}
					activity.stopService(new Intent(activity, PuffMainService.class));
					activity.stopService(new Intent(activity, PuffProtectionService.class));
				} catch (Exception e) {
					e.printStackTrace();
				}

				safedkContextStartActivity(activity, new Intent(activity, WelcomeActivity.class));
		}
	}

	/**
	 * Writes a SafeDK Logger debug line for the call, then starts the activity. A null intent
	 * returns without starting anything.
	 */
	public static void safedkContextStartActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
