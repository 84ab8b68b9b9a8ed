/*
 * Checks how JunkFileItem formats sizes and orders rows. formatSizeParts splits a byte count into
 * a two-decimal number and a unit that steps by 1024, and formatSize joins the two parts. A row
 * built from a real file takes that file's path, name, length and formatted size. The files are
 * written into a JUnit temporary folder, so each test gets fresh files that are deleted
 * afterwards.
 */
package app.junk.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The junk rows' sizes as the screen shows them, and their order. */
public class JunkFileItemTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sizesAreShownAsNumberAndUnit() {
        assertArrayEquals(new String[]{"0.00", "B"}, JunkFileItem.formatSizeParts(0));
        assertArrayEquals(new String[]{"512.00", "B"}, JunkFileItem.formatSizeParts(512));
        // 1536 / 1024 = 1.5, so the value is shown in KB as "1.50"; 512 is below 1024 and stays in
        // B.
        assertArrayEquals(new String[]{"1.50", "KB"}, JunkFileItem.formatSizeParts(1536));
        assertArrayEquals(new String[]{"11.00", "MB"}, JunkFileItem.formatSizeParts(11L * 1024 * 1024));
        assertArrayEquals(new String[]{"3.00", "GB"}, JunkFileItem.formatSizeParts(3L * 1024 * 1024 * 1024));
        assertEquals("1.50KB", JunkFileItem.formatSize(1536));
    }

    @Test
    public void aFileRowTakesItsPathNameAndSizeAndRowsSortLargestFirst() throws Exception {
        File small = write("small.apk", 10);
        File big = write("big.apk", 3000);
        JunkFileItem smallItem = new JunkFileItem(small);
        JunkFileItem bigItem = new JunkFileItem(big);
        assertEquals(small.getPath(), smallItem.path);
        assertEquals("small.apk", smallItem.name);
        assertEquals(10, smallItem.size);
        assertEquals("10.00B", smallItem.sizeText);

        List<JunkFileItem> rows = new ArrayList<>(Arrays.asList(smallItem, bigItem));
        // Sorting uses JunkFileItem's natural order, and the expected list puts the 3000-byte row
        // before the 10-byte one, so larger sizes must compare first.
        Collections.sort(rows);
        assertEquals(Arrays.asList(bigItem, smallItem), rows);
    }

    /**
     * Writes size zero bytes into a new file, so the file's length is exactly size;
     * TemporaryFolder.newFile throws if the name already exists in the folder.
     */
    private File write(String name, int size) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
