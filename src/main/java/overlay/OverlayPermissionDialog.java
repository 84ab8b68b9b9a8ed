/*
 * Builds and shows an AlertDialog for AlertWindowPermissionActivity. Its message fills the
 * unauthorized-permission text with the charging-boost setting's name. Allow opens the system's
 * draw-over-other-apps screen for this package through startActivityForResult, so the outcome
 * comes back to the activity under requestCode. Cancel finishes the activity.
 */
package overlay;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.AlertWindowPermissionActivity;

/**
 * Explains why the app wants to draw over other apps, then opens the system setting for it.
 */
public final class OverlayPermissionDialog {

    private final AlertWindowPermissionActivity activity;
    private final int requestCode;

    public OverlayPermissionDialog(AlertWindowPermissionActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Call on the main thread while the activity is alive; each call builds a new dialog, so two
     * calls show two dialogs.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.unauthorized_permission, activity.getString(R.string.charging_boost_setting)))
                .setPositiveButton(R.string.button_allow, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), requestCode))
                .setNegativeButton(R.string.more_label_cancel, (dialog, which) -> activity.finish())
                .show();
    }
}
