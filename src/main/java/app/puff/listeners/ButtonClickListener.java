package app.puff.listeners;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.fast.AlertWindowPermissionActivity;

/**
 * With mode 0 the dialog is dismissed and the activity is passed to a_2.requestOverlayPermission. Any other mode
 * dismisses the dialog, shows a toast and closes the activity.
 */
public final class ButtonClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final AlertWindowPermissionActivity activity;

    public ButtonClickListener(AlertWindowPermissionActivity altwindow, int value) {
        mode = value;
        activity = altwindow;
    }

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            activity.dismissDialog();
            activity.showUnauthorizedToast();
            activity.finish();
        } else {
            activity.dismissDialog();
            a_2.requestOverlayPermission(activity);
        }
    }

}
