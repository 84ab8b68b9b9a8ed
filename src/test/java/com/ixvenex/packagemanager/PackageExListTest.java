/*
 * Tests the app manager screen over packages installed in Robolectric's package manager. setUp
 * installs two user apps and one system app, each with a launcher activity. The test opens the
 * screen from the main screen, waits until the adapter holds two groups, and checks which labels
 * land in which group and the first group's title with its count. It then checks that only user
 * apps get an uninstall button, that the button sends the system delete request, and that the list
 * is read again after a pause and resume. labels sorts the labels so checks don't depend on load
 * order.
 */
package com.ixvenex.packagemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import app.appmanager.AppEntry;
import app.appmanager.AppGroup;

import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixvenex.antivirus.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class PackageExListTest {

    @Before
    public void setUp() {
        // Flags 0 make a user app; FLAG_SYSTEM puts the dialer into the system group.
        install("com.example.notes", "Notes", 0);
        install("com.example.maps", "Maps", 0);
        install("com.android.dialer", "Phone", ApplicationInfo.FLAG_SYSTEM);
    }

    private static void install(String packageName, String label, int flags) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.flags = flags;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        packages.installPackage(info);
        // Each package gets an activity with a MAIN/LAUNCHER filter, so any lookup of launchable
        // activities finds all three apps.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void listsInstalledAppsInTheirGroupsAndUninstallAsksTheSystemThenRefreshes() throws Exception {
        ActivityController<PackageExList> controller = StartTest.open(StartTest.openMain(StartTest.launchAndWait(true)), R.id.app_manager, PackageExList.class);
        final PackageExList list = controller.get();
        // The list fills in after the screen opens, so the test waits for both groups rather than
        // checking at once.
        CleanTestSupport.waitFor(() -> list.adapter.getGroupCount() == 2);

        assertEquals(List.of("Maps", "Notes"), labels((AppGroup) list.adapter.getGroup(0)));
        assertEquals(List.of("Phone"), labels((AppGroup) list.adapter.getGroup(1)));
        // The group title is the third-party string followed by its child count, here " (2)".
        assertEquals(list.getString(R.string.package_group_3rd) + " (2)", list.adapter.getGroup(0).toString());

        // A system app has no uninstall button; a user app's sends the system's delete request.
        View system = list.adapter.getChildView(1, 0, false, null, list.getExpandableListView());
        // Group 1 child 0 is the system dialer, whose row hides the uninstall button.
        assertEquals(View.GONE, system.findViewById(R.id.btn_uninstall).getVisibility());
        int notes = labels((AppGroup) list.adapter.getGroup(0)).indexOf("Notes");
        View row = list.adapter.getChildView(0, notes, false, null, list.getExpandableListView());
        row.findViewById(R.id.btn_uninstall).performClick();

        // The delete request is started from the list activity itself, with a "package:" URI
        // naming the app.
        Intent delete = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.notes"), delete.getData());

        // Back from the system's uninstall, the list is read again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.notes");
        // The package is removed before the resume, so the reload triggered by resuming sees one
        // user app fewer.
        controller.pause().resume();
        CleanTestSupport.waitFor(() -> ((AppGroup) list.adapter.getGroup(0)).children.size() == 1);
        assertEquals(List.of("Maps"), labels((AppGroup) list.adapter.getGroup(0)));
    }

    /**
     * Copies each child's label and sorts them in natural order, leaving the group's own children
     * untouched.
     */
    private static List<String> labels(AppGroup group) {
        List<String> labels = new ArrayList<>();
        for (Object child : group.children) {
            labels.add(((AppEntry) child).label);
        }
        labels.sort(null);
        return labels;
    }
}
