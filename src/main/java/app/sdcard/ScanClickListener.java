/*
 * Handles three buttons on the SD card scan screen, with kind choosing the action. Kind 0 closes
 * the permission dialog if it is open and passes the activity to q0_2.q. Kind 1 closes the dialog,
 * shows the permission toast and finishes the activity. Any other kind stops the scan.
 */
package app.sdcard;

import android.app.Dialog;
import android.view.View;

import com.facebook.internal.q0_2;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

public final class ScanClickListener implements View.OnClickListener {

    public final int kind;
    public final SdCardScanActivity activity;

    public ScanClickListener(SdCardScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SdCardScanActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Dialog dialog = activity.permissionDialog;
                // The dialog is dismissed only when it exists and is showing, so a null or hidden
                // dialog is skipped.
                if (dialog != null && dialog.isShowing()) {
                    activity.permissionDialog.dismiss();
                }
                q0_2.q(activity);
                return;
            }
            case 1: {
                Dialog dialog = activity.permissionDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.permissionDialog.dismiss();
                }
                activity.showPermissionToast();
                activity.finish();
                return;
            }
            default:
                activity.stopScan();
                return;
        }
    }
}
