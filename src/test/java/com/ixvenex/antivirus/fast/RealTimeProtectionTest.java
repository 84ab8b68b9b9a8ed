package com.ixvenex.antivirus.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.cyroza.engine.provider.EngineCacheProvider;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.ui.MonitorVirusTip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Real-time protection: a newly installed app is scanned by the real-time worker (here its
 * JobIntentService form, whose work is the same as PuffRealTimeWorker's).
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class RealTimeProtectionTest {
    /** The EICAR anti-virus test file, which the built-in signature table lists; split so the source holds no copy. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(EngineCacheProvider.class, app.getPackageName() + ".avl.provider");
        BackgroundTestSupport.channels();
        // With the overlay permission the warning opens at once; without it OverlayHelper posts a
        // notification built on CrashApplication.instance.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void install(String packageName, String label, String content) throws IOException {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.sourceDir = apk.getPath();
        application.publicSourceDir = apk.getPath();
        application.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void installed(String packageName) {
        PuffRealTimeWorkService service = Robolectric.buildService(PuffRealTimeWorkService.class).create().get();
        service.onHandleWork(new Intent().putExtra("packageName", packageName));
    }

    @Test
    public void installingAFlaggedAppOpensTheWarningWithItsName() throws IOException {
        install("com.example.evil", "Evil Game", EICAR);

        installed("com.example.evil");

        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(MonitorVirusTip.class.getName(), tip.getComponent().getClassName());
        assertEquals("Evil Game", tip.getStringExtra("vappname"));
        assertEquals("com.example.evil", tip.getStringExtra("vpackagename"));
    }

    @Test
    public void installingACleanAppPostsTheSafeNotification() throws IOException {
        install("com.example.notes", "Clean Notes", "just some text");

        installed("com.example.notes");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(5);
        assertNotNull(notification);
        View content = notification.contentView.apply(app, null);
        String comment = ((TextView) content.findViewById(R.id.notification_app_comment)).getText().toString();
        assertTrue(comment, comment.contains(app.getString(R.string.scan_text_monitor_safe, "Clean Notes")));
    }
}
