/*
 * Runs the file manager on a temporary folder set up as mounted external storage. setUp builds
 * docs with a photos subfolder holding cat.jpg, plus a.txt and b.txt, each three bytes long. The
 * single test walks through browsing, going up, a new folder, rename, delete, copy-paste and
 * pasting a folder into itself. The helpers find rows by name: names reads FileItem names from the
 * adapter, tap and choose call the list's listeners directly, and enterAndConfirm and confirm
 * drive the latest dialog. Asynchronous file work is awaited with CleanTestSupport.waitFor.
 */
package com.ixvenex.antivirus.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.filemanager.ui.FileItem;

import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.nostra13.universalimageloader.core.assist.deque.a_2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.ixvenex.antivirus.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class FileManagerTest {

    /**
     * TemporaryFolder gives each test a fresh root that is deleted afterwards, and that root
     * serves as the external storage directory.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private File docs;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ShadowEnvironment.addExternalDir("storage");
        // currentPath is static, so setting it to the temporary root keeps the file manager from
        // opening at a path left over from an earlier test.
        FileManager.currentPath = storage.getRoot().getPath();
        docs = storage.newFolder("docs");
        new File(docs, "photos").mkdir();
        write(new File(new File(docs, "photos"), "cat.jpg"));
        write(new File(docs, "a.txt"));
        write(new File(docs, "b.txt"));
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    @Test
    public void browseCreateRenameDeleteAndCopyPaste() throws Exception {
        // With all-files access (the storage volume is there) the main screen's button opens the
        // file manager at the storage root.
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        FileManager manager = StartTest.open(main, R.id.file_manager, FileManager.class).get();
        tap(manager, "docs");
        assertEquals(docs.getPath(), manager.pathText.getText().toString());
        // Folders first, then files by name.
        assertEquals(List.of("photos", "a.txt", "b.txt"), names(manager));

        // A tap on the folder lists its files; "up" goes back.
        tap(manager, "photos");
        assertEquals(List.of("cat.jpg"), names(manager));
        manager.findViewById(R.id.turn).performClick();
        // getPath2 of currentDir must equal docs, so "up" from photos lands back in docs.
        assertEquals(docs.getPath(), manager.currentDir.getPath2());

        // New folder.
        manager.findViewById(R.id.btn_newdir).performClick();
        // The checks right after confirming expect the folder on disk and in the list without any
        // wait.
        enterAndConfirm("music");
        assertTrue(new File(docs, "music").isDirectory());
        assertTrue(names(manager).contains("music"));

        // Rename from the long-press menu.
        choose(manager, "a.txt", R.string.rename);
        enterAndConfirm("renamed.txt");
        assertFalse(new File(docs, "a.txt").exists());
        assertTrue(new File(docs, "renamed.txt").exists());
        assertTrue(names(manager).contains("renamed.txt"));

        // Delete.
        choose(manager, "b.txt", R.string.delete);
        confirm();
        // Deletion finishes later, so the test waits first for the file to vanish and then for the
        // list to drop it; the variable is final so the lambda can capture it.
        final File deleted = new File(docs, "b.txt");
        CleanTestSupport.waitFor(() -> !deleted.exists());
        CleanTestSupport.waitFor(() -> !names(manager).contains("b.txt"));

        // Copy a file and paste it into a folder.
        choose(manager, "renamed.txt", R.string.copy);
        choose(manager, "music", R.string.paste);
        confirm();
        final File copy = new File(new File(docs, "music"), "renamed.txt");
        // Paste copies rather than moves: the source renamed.txt must still exist next to the
        // copy.
        CleanTestSupport.waitFor(copy::exists);
        assertTrue(new File(docs, "renamed.txt").exists());

        // A copied folder goes into a sibling whose name begins with its own, but not into itself.
        manager.findViewById(R.id.btn_newdir).performClick();
        enterAndConfirm("photos2");
        choose(manager, "photos", R.string.copy);
        choose(manager, "photos2", R.string.paste);
        // photos2 begins with photos, so a name-prefix match must not count as pasting into
        // itself, and no past_file_erro toast may appear before confirming.
        assertNotEquals(manager.getString(R.string.past_file_erro), ShadowToast.getTextOfLatestToast());
        confirm();
        CleanTestSupport.waitFor(new File(docs, "photos2/photos/cat.jpg")::exists);
        assertTrue(new File(docs, "photos/cat.jpg").exists());
        choose(manager, "photos", R.string.copy);
        choose(manager, "photos", R.string.paste);
        // Pasting photos onto itself is refused with the past_file_erro toast, so no confirmation
        // dialog is clicked.
        assertEquals(manager.getString(R.string.past_file_erro), ShadowToast.getTextOfLatestToast());
    }

    private static List<String> names(FileManager manager) {
        // Names are read in adapter order, which is the order the list displays, so assertions on
        // order check the list's sorting.
        ListAdapter adapter = manager.listView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((FileItem) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static int position(FileManager manager, String name) {
        return names(manager).indexOf(name);
    }

    private static void tap(FileManager manager, String name) {
        ListView list = manager.listView;
        int position = position(manager, name);
        // The listener is called directly with a null view and the position used as the id; an
        // unknown name gives position -1.
        list.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    /** Long-presses the row and picks the entry from the menu dialog. */
    private static void choose(FileManager manager, String name, int entry) {
        ListView list = manager.listView;
        int position = position(manager, name);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        // The long-press menu is read from a_2.dialog, each entry is matched by its label string,
        // and its row view is built by the adapter before the click.
        ListView menu = a_2.dialog.findViewById(R.id.listView);
        String label = manager.getString(entry);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(menu.getAdapter().getItem(i))) {
                View row = menu.getAdapter().getView(i, null, menu);
                menu.getOnItemClickListener().onItemClick(menu, row, i, i);
                return;
            }
        }
        // Fails with the missing label and the row's name when the menu lacks the entry.
        throw new AssertionError(label + " not in the menu of " + name);
    }

    private static void enterAndConfirm(String text) {
        // Both dialog helpers act on ShadowDialog.getLatestDialog, so each must be called right
        // after the action that opens its dialog.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.ed_text);
        input.setText(text);
        confirm();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positiveButton).performClick();
    }
}
