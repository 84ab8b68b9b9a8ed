package app.junk.model;

import androidx.documentfile.provider.DocumentFile;

import com.ixvenex.antivirus.data.NqFile$FileType;

import java.io.File;
import java.util.Locale;

/**
 * One row of the junk list: a file found by the scan (an APK, a download or a large file), or an
 * app's cache (CACHEFILE, built field by field by CacheStatsObserver). Lists of items sort by
 * size, largest first.
 */
public final class JunkFileItem implements Comparable<JunkFileItem> {
    public NqFile$FileType type;
    /** Whether the row is checked for the clean. */
    public boolean checked;
    public long size;
    public String sizeText;
    /** For an APK: whether its package is installed. */
    public boolean installed;
    /** The file's path, or the document's URI. */
    public String path;
    public String name;
    /** The app label of a cache row. */
    public String title;
    /** The package of a cache row; the adapter loads the row's icon by it. */
    public String packageName;
    public boolean ignored;
    public File file;
    public DocumentFile documentFile;

    public JunkFileItem() {
    }

    public JunkFileItem(File file) {
        this.file = file;
        this.path = file.getPath();
        this.name = file.getName();
        this.size = file.length();
        this.sizeText = formatSize(this.size);
    }

    public JunkFileItem(DocumentFile documentFile) {
        this.documentFile = documentFile;
        this.path = documentFile.getUri().toString();
        this.name = documentFile.getName();
        this.size = documentFile.length();
        this.sizeText = formatSize(this.size);
    }

    /**
     * A size as number and unit, e.g. 1536 gives {"1.50", "KB"} and 0 gives {"0.00", "B"}.
     */
    public static String[] formatSizeParts(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.2f", size), units[unit]};
    }

    /**
     * A size as one text, e.g. 1536 gives "1.50KB".
     */
    public static String formatSize(long size) {
        String[] parts = formatSizeParts(size);
        return parts[0] + parts[1];
    }

    @Override
    public int compareTo(JunkFileItem other) {
        return Long.compare(other.size, this.size);
    }
}
