/*
 * Handles the cancelling of several different dialogs through one listener type. mode says what
 * class target is, and target is cast only when the cancel happens, so a mode paired with the
 * wrong object throws ClassCastException at that point. Modes 0 and 1 and any mode above 3 just
 * finish their activity. Mode 2 first sends command 5 to PuffMainService, and mode 3 dismisses a
 * ScanResultAdapter's dialog.
 */
package app.puff.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixvenex.antivirus.fast.AlertWindowPermissionActivity;
import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.scan.ui.AntiEavesdroppingVirusTip;
import com.ixvenex.antivirus.scan.ui.MonitorVirusTip;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import app.scan.ui.ScanResultAdapter;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final Object target;

    public DialogCancelListener(Object obj, int m) {
        mode = m;
        target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                ((AlertWindowPermissionActivity) target).finish();
                break;
            case 1:
                ((AntiEavesdroppingVirusTip) target).finish();
                break;
            case 2:
                MonitorVirusTip monitorVirusTip = (MonitorVirusTip) target;
                // The intent targets PuffMainService explicitly and carries the flagged app's
                // package name as "virusPkgname" along with command 5.
                Intent intent = new Intent();
                intent.setClass(monitorVirusTip, PuffMainService.class);
                intent.putExtra("command", 5);
                intent.putExtra("virusPkgname", monitorVirusTip.virusItem.packageName);
                monitorVirusTip.startService(intent);
                // The tip activity closes only after the service request is sent.
                monitorVirusTip.finish();
                break;
            case 3:
                ((ScanResultAdapter) target).dialog.dismiss();
                break;
            default:
                ((SdCardScanActivity) target).finish();
        }
    }

}
