/*
 * Follows one uninstall from start to finish. The test stores storage stats of 8,000,000 code
 * bytes and 4,000,000 data bytes for com.example.game and runs j_2 with it, then broadcasts
 * ACTION_PACKAGE_REMOVED. It expects PuffMainService to be started with command 9 and the package
 * name. Running that command starts nothing at once. After five seconds of main-looper time,
 * UninstallActivity must show the space_released text with 12,000,000 bytes formatted, set
 * isShowing, and leave no AppSizeInternal row for the package.
 */
package com.ixvenex.antivirus.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.Html;
import android.text.format.Formatter;
import android.widget.TextView;

import com.facebook.j_2;
import com.facebook.login.s_2;
import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.bean.AppSizeInternal;
import com.ixvenex.antivirus.util.NQSPFManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An uninstall: GeneralReceiver, PuffMainService command 9, then the "space released" dialog. */
@RunWith(AppTestRunner.class)
public class UninstallFlowTest {
    private static final String PACKAGE = "com.example.game";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // isShowing is static, so it is reset here; the final assertions expect the dialog to set
        // it back to true.
        UninstallActivity.isShowing = false;
        s_2.Z(app, NQSPFManager.EnumJallaRen.isFirstRun, false);
        s_2.Z(app, NQSPFManager.EnumJallaRen.is_show_guide, false);
    }

    @Test
    public void anUninstallLeadsToTheSpaceReleasedDialog() throws Exception {
        // While the app was installed its size was recorded (j_2 kind 1, Android 8 and later).
        StorageStats stats = new StorageStats();
        stats.codeBytes = 8_000_000L;
        stats.dataBytes = 4_000_000L;
        // The stats are registered for the default storage volume and this process's user handle.
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, PACKAGE, Process.myUserHandle(), stats);
        new j_2(app, PACKAGE, 1).run();

        CleanTestSupport.systemBroadcast(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PACKAGE)));
        // The receiver's only expected effect is this service start; the service is then built
        // from this same intent, so its extras are what onStartCommand receives.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(PuffMainService.class.getName(), command.getComponent().getClassName());
        assertEquals(9, command.getIntExtra("command", 0));
        assertEquals(PACKAGE, command.getStringExtra("packageName"));

        Robolectric.buildService(PuffMainService.class, command).create().startCommand(0, 1);
        // Nothing may be started directly after the command runs.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Advancing the main looper by five seconds of virtual time runs the delayed step that
        // starts UninstallActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(UninstallActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(PACKAGE, dialog.getStringExtra("packageName"));

        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class, dialog).setup().get();
        // Expected size: codeBytes 8,000,000 plus dataBytes 4,000,000 gives 12,000,000, formatted
        // by the platform Formatter.
        String size = Formatter.formatFileSize(app, 12_000_000L);
        // The resource string is passed through Html.fromHtml so that the expected text matches
        // the layout's text with any markup removed.
        String expected = Html.fromHtml(app.getString(R.string.space_released, size)).toString();
        assertEquals(expected, ((TextView) activity.findViewById(R.id.space_release)).getText().toString());
        assertTrue(UninstallActivity.isShowing);
        // Once the dialog has opened, no AppSizeInternal row for the package may remain in the
        // LitePal store.
        assertTrue(DataSupport.where("packageName = ?", PACKAGE).find(AppSizeInternal.class).isEmpty());
    }
}
