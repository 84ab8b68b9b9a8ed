package com.ixvenex.antivirus.junkfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ApplicationPackageManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.junk.JunkCleaner;
import app.junk.model.JunkFileItem;
import app.junk.ui.FileGroup;

import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.data.NqFile$FileType;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultActivity;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.junkfilemanager.ui.PinnedHeaderExpandableListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ixvenex.antivirus.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class JunkCleanTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private File apk;
    private File download;
    private File large;

    @Before
    public void setUp() throws Exception {
        File root = storage.getRoot();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.addExternalDir("storage");
        apk = new File(root, "old.apk");
        write(apk, 2048);
        download = new File(new File(root, "Download"), "movie.mp4");
        download.getParentFile().mkdirs();
        write(download, 4096);
        large = new File(new File(root, "backup"), "disk.img");
        large.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(large, "rw")) {
            file.setLength(11L * 1024 * 1024);
        }
        write(new File(root, "notes.txt"), 100);
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void scanListsJunkInGroupsAndCleaningDeletesTheCheckedFiles() throws Exception {
        final JunkCleanActivity activity = StartTest.open(StartTest.openMain(StartTest.launchAndWait(true)), R.id.junk_clean, JunkCleanActivity.class).get();
        CleanTestSupport.waitFor(() -> activity.adapter != null);

        // The apk, the download and the large file are found, each in its group; the text file
        // is no junk.
        Map<NqFile$FileType, JunkFileItem> found = new HashMap<>();
        Map<NqFile$FileType, Integer> groupOf = new HashMap<>();
        for (int g = 0; g < activity.adapter.getGroupCount(); g++) {
            FileGroup group = activity.adapter.getGroup(g);
            for (Object child : group.items) {
                JunkFileItem item = (JunkFileItem) child;
                found.put(item.type, item);
                groupOf.put(item.type, g);
            }
        }
        assertEquals(apk.getPath(), found.get(NqFile$FileType.APKFILE).path);
        assertEquals(download.getPath(), found.get(NqFile$FileType.DOWNLOADFILE).path);
        assertEquals(large.getPath(), found.get(NqFile$FileType.LARGEFILE).path);
        assertEquals(3, found.size());
        assertEquals(activity.getString(R.string.clean_junk_uselesspkg), activity.adapter.getGroup(groupOf.get(NqFile$FileType.APKFILE)).name);
        assertEquals(View.VISIBLE, activity.showDataView.getVisibility());
        // Files of apps that are not installed start unchecked.
        assertFalse(found.get(NqFile$FileType.DOWNLOADFILE).checked);

        // A tap on the download's row opens its detail dialog.
        tap(row(activity, groupOf.get(NqFile$FileType.DOWNLOADFILE), 0).findViewById(R.id.name));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail != null && detail.isShowing());
        assertEquals(download.getName(), ((TextView) detail.findViewById(R.id.dialog_title)).getText().toString());
        detail.findViewById(R.id.dialog_cancel).performClick();

        // The user checks the download on its row, collapses its group by a tap on the group's
        // title in the list, and checks the large file, now in view, on its row.
        int downloads = groupOf.get(NqFile$FileType.DOWNLOADFILE);
        tap(row(activity, downloads, 0).findViewById(R.id.check_box));
        tap(row(activity, downloads, -1).findViewById(R.id.group_title));
        assertFalse(activity.expandableList.isGroupExpanded(downloads));
        tap(row(activity, groupOf.get(NqFile$FileType.LARGEFILE), 0).findViewById(R.id.check_box));
        long checked = download.length() + large.length();
        assertEquals(checked, activity.selectedSize);
        assertEquals(JunkFileItem.formatSizeParts(checked)[0], activity.memoryNumberText.getText().toString());
        // A tap on the header pinned over the first group, Useless packages, collapses that group,
        // and the header shows it collapsed.
        int useless = groupOf.get(NqFile$FileType.APKFILE);
        assertEquals(0, useless);
        tap(row(activity, useless, -1).findViewById(R.id.group_title));
        assertFalse(activity.expandableList.isGroupExpanded(useless));
        Field pinned = PinnedHeaderExpandableListView.class.getDeclaredField("header");
        pinned.setAccessible(true);
        View arrow = ((View) pinned.get(activity.expandableList)).findViewById(R.id.arrow);
        assertEquals(R.drawable.list_icon_down_default, shadowOf(arrow.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.button_cleanup).performClick();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(checked, result.getLongExtra("all_size", 0));
        assertTrue(activity.isFinishing());
        CleanTestSupport.waitFor(() -> !download.exists() && !large.exists());
        assertTrue(apk.exists());

        // The result screen shows the freed size once its animation has played.
        CleanResultActivity resultActivity = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String text = ((TextView) resultActivity.findViewById(R.id.result_text)).getText().toString();
        String freed = android.text.format.Formatter.formatFileSize(RuntimeEnvironment.getApplication(), checked).replace(" ", "");
        assertTrue(text, text.startsWith(freed));
        assertTrue(text, text.endsWith(resultActivity.getString(R.string.junk_finsh)));
        assertTrue(resultActivity.backAllowed);
    }

    @Test
    public void cancelWhileCacheSizesArePendingShowsTheFoundFilesOnce() throws Exception {
        // Two more installed apps, so several cache-size answers are outstanding at the cancel.
        for (String packageName : new String[]{"com.example.notes", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        main.findViewById(R.id.junk_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JunkCleanActivity.class.getName(), next.getComponent().getClassName());
        // The screen is brought up without running the main looper, which would deliver the
        // answers before the user can cancel.
        ActivityController<JunkCleanActivity> controller = Robolectric.buildActivity(JunkCleanActivity.class, next)
                .create().start().postCreate(null).resume();
        JunkCleanActivity activity = controller.get();
        // Once the three files are found and no scan task is running, every package's size has
        // been asked for and the answers wait on the main looper; waitFor would run them, so this
        // waits without the looper.
        JunkCleaner scan = activity.scanTask;
        long end = System.currentTimeMillis() + 10000;
        while ((JunkCleaner.allFiles.size() < 3 || scan.progress != 0) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(0, scan.progress);

        activity.findViewById(R.id.clean_cancelorcleanup).performClick();
        controller.visible();
        CleanTestSupport.waitFor(() -> activity.adapter != null);

        // The files found before the cancel are listed, each group once.
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < activity.adapter.getGroupCount(); g++) {
            groups.add(activity.adapter.getGroup(g).name);
        }
        assertEquals(List.of(activity.getString(R.string.clean_junk_uselesspkg), activity.getString(R.string.clean_junk_downloadcatalog),
                activity.getString(R.string.clean_junk_largefiles)), groups);
        assertEquals(View.VISIBLE, activity.showDataView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** A platform that refuses the hidden cache-size query, as Android 8 and later do for apps that target them. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class RefusedSizeQuery extends ShadowApplicationPackageManager {
        @Implementation
        protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
            throw new UnsupportedOperationException("getPackageSizeInfoAsUser");
        }
    }

    @Test
    @Config(shadows = RefusedSizeQuery.class)
    public void scanEndsOnTheFoundFilesWhenCacheSizesAreRefused() throws Exception {
        final JunkCleanActivity activity = StartTest.open(StartTest.openMain(StartTest.launchAndWait(true)), R.id.junk_clean, JunkCleanActivity.class).get();
        CleanTestSupport.waitFor(() -> activity.adapter != null);
        assertEquals(3, activity.adapter.getGroupCount());
        assertEquals(View.VISIBLE, activity.showDataView.getVisibility());
    }

    /** The list's row of the group's child, or of the group itself for child -1. */
    private static View row(JunkCleanActivity activity, int group, int child) {
        ExpandableListView list = activity.expandableList;
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition());
    }

    /** A finger's tap on the middle of the view, sent to its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
