package sorting;

import app.filemanager.ui.FileItem;

import java.util.Comparator;

/**
 * The file manager's order (kind 7): folders before files, each by name, ignoring case.
 */
public final class FileComparator implements Comparator<FileItem> {

    private final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        boolean aDir = a.isDirectory();
        boolean bDir = b.isDirectory();
        if (aDir != bDir) {
            return aDir ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
