/*
 * Asks the user for the draw-over-other-apps permission. onCreate either hands off to
 * a_2.requestOverlayPermission or shows a dialog built by s_2.y with a battery image and
 * charging-screen text, attaching click, show and cancel listeners. onActivityResult checks the
 * result for REQUEST_CODE_OVERLAY. On success it sends the local broadcast
 * "get_alert_window_permission_action" and closes the screen; otherwise a toast or a delayed a0_2
 * task follows. Both onRestart and finish route through dismissDialog, so the dialog does not
 * outlive the screen.
 */
package com.ixvenex.antivirus.fast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.a0_2;
import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.util.MainThread;

import permissions.dispatcher.RuntimePermissions;

import app.puff.listeners.ButtonClickListener;
import app.puff.listeners.DialogCancelListener;
import app.puff.listeners.DialogShowListener;
import permissions.dispatcher.PermissionUtils;

@RuntimePermissions
public class AlertWindowPermissionActivity extends BaseActivity {
    public Dialog permissionDialog = null;
    public volatile boolean isPermissionPending;
    public int tipResId;
    public static final int REQUEST_CODE_OVERLAY = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When u0_2.n() is true, a_2.requestOverlayPermission runs and no dialog is shown.
        if(u0_2.n()) {
            a_2.requestOverlayPermission(this);
            return;
        }
        final int tipRes;// permission_tip_res
        final int descRes;// permission_desc_res
        {
            tipRes = R.drawable.permission_battery;
            descRes = R.string.permission_charge_screen;
            // tipResId is set only on the dialog path; after the early return it stays 0, and
            // showUnauthorizedToast then shows nothing.
            tipResId = R.string.charging_boost_setting;
        }
        permissionDialog = s_2.y(this, tipRes, descRes, new ButtonClickListener(this, 0), new ButtonClickListener(this, 1));
        permissionDialog.setOnShowListener(new DialogShowListener(this, 0));
        permissionDialog.setOnCancelListener(new DialogCancelListener(this, 0));
        permissionDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==REQUEST_CODE_OVERLAY) {
            // Either check is enough: the runtime-permission check or the Settings.canDrawOverlays
            // query.
            if(PermissionUtils.hasSelfPermissions(this,a_2.overlayPermissions) || Settings.canDrawOverlays(this)){
                LocalBroadcastManager.getInstance(this).sendBroadcast( new Intent("get_alert_window_permission_action").setPackage("com.ixvenex.antivirus"));
                finish();
            }else {
                if(PermissionUtils.shouldShowRequestPermissionRationale(this,a_2.overlayPermissions)){
                    showUnauthorizedToast();
                }else {
                    // With no rationale to show, the a0_2 task is posted through MainThread with a
                    // 200 ms delay.
                    MainThread.postDelayed(new a0_2(this,19),200L);
                }
            }
        }
    }

    public final void showUnauthorizedToast() {
        if(tipResId!=0){
            String tips = getResources().getString(R.string.unauthorized_permission,getResources().getString(tipResId));
            try {
                Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Coming back to this screen after it was stopped, such as from a settings page, closes
        // it.
        finish();
    }

    @Override
    public final void finish() {
        dismissDialog();
        super.finish();
    }

    public final void dismissDialog() {
        if(permissionDialog !=null && permissionDialog.isShowing())
            permissionDialog.dismiss();
    }
}
