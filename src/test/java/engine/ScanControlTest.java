/*
 * Checks ScanControl.calculateTotalSize, which sums the byte sizes of every file beneath each
 * given path, nested folders included, then sets finished and reports no error to the listener;
 * with cancelled set beforehand it returns 0.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The SD-card scan's sizing of the storage. */
public class ScanControlTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void totalIsTheSizeOfAllFilesUnderThePaths() throws Exception {
        File first = folder.newFolder("first");
        File second = folder.newFolder("second");
        write(new File(first, "a.bin"), 100);
        new File(first, "sub").mkdir();
        write(new File(new File(first, "sub"), "b.bin"), 50);
        write(new File(second, "c.bin"), 7);
        // A one-element array lets the anonymous listener count errors, since a captured local
        // must be effectively final.
        final int[] errors = {0};
        FileScanListener listener = new FileScanListener() {
            @Override
            public void onScanError() {
                errors[0]++;
            }

            @Override
            public void onExitRequested() {
            }
        };
        ScanControl control = new ScanControl();

        long total = control.calculateTotalSize(Arrays.asList(first.getPath(), second.getPath()), listener);

        // 100 and 50 from first, counting the subfolder's file, plus 7 from second gives 157.
        assertEquals(157, total);
        assertTrue(control.finished);
        assertEquals(0, errors[0]);
    }

    @Test
    public void aCancelledSizingCountsNothing() throws Exception {
        write(new File(folder.getRoot(), "a.bin"), 100);
        ScanControl control = new ScanControl();
        // Set before the call, so the files are not counted; the call also runs with a null
        // listener.
        control.cancelled = true;
        assertEquals(0, control.calculateTotalSize(Arrays.asList(folder.getRoot().getPath()), null));
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
