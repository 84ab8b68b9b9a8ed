/*
 * Asks for and checks broad storage access, choosing the route by API level. On API 30 and above
 * it opens the system all-files-access settings screen for this package and checks
 * Environment.isExternalStorageManager. Below 30 it uses the two runtime storage permissions. The
 * runtime path reuses or adds a PermissionResultFragment under a fixed tag, stores a
 * StoragePermissionsCallback under a fresh request code from that fragment, and then has the
 * fragment request the permissions. A positive check also resets a stored denied-forever
 * preference to false.
 */
package com.ixvenex.antivirus.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.puff.listeners.ScanResultCallback;
import app.permission.result.PermissionResultFragment;

import java.util.Arrays;

public abstract class StoragePermissionHelper {
    /**
     * Order and length matter: callers copy exactly two entries with Arrays.copyOf(..., 2), so
     * adding a permission here also needs those copies changed.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * callbacks is used only on the runtime-permission path. requestCode is used only on API 30
     * and above, where the result comes back through the activity's own onActivityResult; below 30
     * the fragment's counter supplies the code.
     */
    public static final void requestStoragePermission(final FragmentActivity activity,
                                                          ScanResultCallback callbacks,
                                                          int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A destroyed or finishing activity gets nothing requested and no callback.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivityForResultSafely(activity, intent, requestCode);
                return;
            } catch (ActivityNotFoundException e) {
                return;
            }
        }
        String[] copyOf = Arrays.copyOf(STORAGE_PERMISSIONS, 2);
        Function2 permissionCallback = new StoragePermissionsCallback(callbacks);
        Intrinsics.checkNotNullParameter(copyOf, "permissions");
        // When a_2.hasPermissions returns true for the permissions, the callback gets 0 and FALSE without any
        // fragment being created.
        if (a_2.hasPermissions(Arrays.copyOf(copyOf, copyOf.length))) {
            permissionCallback.invoke(Integer.valueOf(0), Boolean.FALSE);
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // Looking up tag.AssistFragment first keeps one result fragment per activity.
        // commitNowAllowingStateLoss attaches a new one at once, so requestPermissions can be
        // called on it within this same call.
        Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("tag.AssistFragment");
        PermissionResultFragment fragment = findFragmentByTag instanceof PermissionResultFragment ? (PermissionResultFragment) findFragmentByTag : null;
        if (fragment == null) {
            PermissionResultFragment permissionResultFragment = new PermissionResultFragment();
            supportFragmentManager.beginTransaction().add(permissionResultFragment, "tag.AssistFragment").commitNowAllowingStateLoss();
            fragment = permissionResultFragment;
        }
        // The value returned by a_2.shouldShowRationale is not kept.
        a_2.shouldShowRationale(fragment, Arrays.copyOf(copyOf, copyOf.length));
        // The callback is stored under the code before the request goes out, so the fragment can
        // route the result by code. For example, a counter holding 5 stores the callback under 5
        // and moves on to 6.
        int andIncrement = fragment.requestCodeGenerator.getAndIncrement();
        fragment.permissionCallbacks.put(andIncrement, permissionCallback);
        fragment.requestPermissions(copyOf, andIncrement);
    }

    /**
     * Checks the same condition that requestStoragePermission targets for the running API level.
     * Only a true result writes the preference; a false one leaves any stored denied-forever flag
     * unchanged.
     */
    public static final boolean hasStoragePermission() {
        boolean storageManager;
        if (Build.VERSION.SDK_INT >= 30) {
            storageManager = Environment.isExternalStorageManager();
        } else {
            storageManager = a_2.hasPermissions(Arrays.copyOf(STORAGE_PERMISSIONS, 2));
        }
        if (storageManager) {
            PreferenceHelper.putPref("EXTERNAL_STORAGE_PERMISSION_DENIED_FOREVER", Boolean.FALSE);
        }
        return storageManager;
    }

    /**
     * Returns without starting anything when intent is null, but the Logger call runs before that
     * check and logs either way.
     */
    public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
