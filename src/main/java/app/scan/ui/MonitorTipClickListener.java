/*
 * Click handler for the buttons of a MonitorVirusTip, chosen by the action code. Action 0
 * dismisses the tip's dialog and opens the system uninstall screen for the flagged app. It records
 * that name as the last uninstalled virus app and sets pendingStop on the tip. Any other action
 * sends the package name to PuffMainService with command 5 and finishes the tip.
 */
package app.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.upload2.CloudScanner;

import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.scan.ui.MonitorVirusTip;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.RootMessages;
import com.safedk.android.utils.Logger;

public final class MonitorTipClickListener implements View.OnClickListener {
  public final int action;
  public final MonitorVirusTip tip;

  public MonitorTipClickListener(MonitorVirusTip tip, int action) {
    this.action = action;
    this.tip = tip;
  }

  @Override
  public final void onClick(View v) {
    int action = this.action;
    MonitorVirusTip tip = this.tip;
    switch (action) {
      case 0:
        CloudScanner.isRooted();
        tip.dialog.dismiss();
        // The package URI is built from virusItem.fileName, and the same value is the one saved to
        // preferences below.
        String variableValue = tip.virusItem.fileName;
        String[] rootMessages = RootMessages.MESSAGES;
        Uri packageUri = Uri.fromParts("package", variableValue, null);
        startActivityLogged(tip, new Intent("android.intent.action.DELETE", packageUri));
        PreferenceStore.getInstance(tip.appContext)
            .jallarenPrefs
            .putString(NQSPFManager.EnumJallaRen.last_uninstall_virus_app, variableValue);
        tip.pendingStop = true;
        break;

      default:
        Intent intent = new Intent();
        intent.setClass(tip, PuffMainService.class);
        intent.putExtra("command", 5);
        intent.putExtra("virusPkgname", tip.virusItem.packageName);
        tip.startService(intent);
        tip.finish();
        break;
    }
  }

  // Logs the call, then starts the activity unless the intent is null.
  public static void startActivityLogged(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }
}
