/*
 * Sets a flag on its host activity when a dialog appears, with mode saying which activity type it
 * is. Mode 0 marks an AlertWindowPermissionActivity's permission as pending; any other mode marks
 * an SdCardScanActivity's settings as opened. The cast happens at show time, so the mode has to
 * match the activity that was passed in.
 */
package app.puff.listeners;

import android.content.DialogInterface;

import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.fast.AlertWindowPermissionActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final BaseActivity activity;

    public DialogShowListener(BaseActivity aLTWINDOW, int m) {
        mode = m;
        activity = aLTWINDOW;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                ((AlertWindowPermissionActivity) activity).isPermissionPending = true;
                break;
            }
            default:
                ((SdCardScanActivity) activity).settingsOpened = true;
                boolean isSettingsOpen = ((SdCardScanActivity) activity).settingsOpened;
        }
    }

}
