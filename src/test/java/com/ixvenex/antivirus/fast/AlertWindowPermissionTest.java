/*
 * Drives AlertWindowPermissionActivity as it is opened from the charging screen. The test confirms
 * the explanation dialog and checks that the system overlay-permission screen is requested for a
 * result. It then feeds back a cancelled result and expects a refusal toast naming the
 * charging-boost setting, with the activity finishing.
 */
package com.ixvenex.antivirus.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The overlay-permission screen that PuffMainService opens for the charging screen. */
@RunWith(AppTestRunner.class)
public class AlertWindowPermissionTest {

    @Test
    public void refusingInTheSystemSettingSaysSoAndCloses() {
        // The FROM_WHERE extra marks the caller as the charging screen, and the toast asserted at
        // the end is expected to name the charging_boost_setting string for that caller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertWindowPermissionActivity.class)
                .putExtra("FROM_WHERE", "FROM_CHARGING_SCREEN");
        AlertWindowPermissionActivity activity = Robolectric.buildActivity(AlertWindowPermissionActivity.class, intent).setup().get();

        // OK on the explanation opens the system's overlay setting, where the user refuses.
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_confirm).performClick();
        Intent setting = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        // RESULT_CANCELED with no data stands for the user leaving the system setting off.
        shadowOf(activity).receiveResult(setting, Activity.RESULT_CANCELED, null);
        // Advancing the main looper by 200 ms of virtual time runs any delayed step that comes
        // before the toast and the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(activity.getString(R.string.unauthorized_permission, activity.getString(R.string.charging_boost_setting)),
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
