/*
 * Wraps one file or folder as either a java.io.File or an androidx DocumentFile, and every
 * instance method picks which field to read by calling OverlayHelper.isAndroid10(), so an item
 * must hold the field that matches that check. Each constructor fills exactly one of the two
 * fields and derives mimeType from FileTypes. Static helpers copy and delete whole trees
 * recursively for both kinds, and copyTo picks the kind and builds the destination. listChildren
 * turns a folder into a sorted list of child items.
 */
package app.filemanager.ui;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.FileTypes;
import com.ixvenex.antivirus.util.NameCodePair;
import com.ixvenex.antivirus.util.OverlayHelper;

import sorting.FileComparator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A file or folder, backed by documentFile when OverlayHelper.isAndroid10() holds and by file otherwise.
 */
public final class FileItem {
    /**
     * Shared by all instances; listChildren sorts every listing with it.
     */
    public static final FileComparator comparator = new FileComparator(7);

    public File file;
    public DocumentFile documentFile;
    /**
     * Set once by each constructor and read by toString and by the share action, which uses its
     * name as the intent's MIME type.
     */
    public NameCodePair mimeType;

    /**
     * Only file is set here; documentFile stays null, so this item suits only the branches that
     * read file.
     */
    public FileItem(String path) {
        this.mimeType = null;
        this.file = null;
        this.documentFile = null;
        this.file = new File(path);
        this.mimeType = FileTypes.forFile(this.file);
    }

    public FileItem(File file) {
        this.mimeType = null;
        this.file = null;
        this.documentFile = null;
        this.file = file;
        this.mimeType = FileTypes.forFile(file);
    }

    /**
     * Directories get FileTypes.directoryType; for files the type comes from the extension and
     * falls back to FileTypes.defaultType when the name is null or the extension is unknown.
     */
    public FileItem(DocumentFile documentFile) {
        this.mimeType = null;
        this.file = null;
        this.documentFile = null;
        this.documentFile = documentFile;
        if (documentFile.isDirectory()) {
            this.mimeType = FileTypes.directoryType;
        } else {
            NameCodePair type = FileTypes.defaultType;
            if (documentFile.getName() != null) {
                // Look the type up by the lower-cased extension
                String str = "";
                String name = documentFile.getName();
                int lastIndexOf = name.lastIndexOf(46);
                // A separator at index 0 does not count, so a name like ".nomedia" gives an empty
                // extension, while "Report.PDF" gives "PDF", looked up below as "pdf".
                if (lastIndexOf > 0) {
                    str = name.substring(lastIndexOf + 1);
                }
                NameCodePair pair = (NameCodePair) FileTypes.byExtension.get(str.toLowerCase());
                if (pair != null) {
                    type = pair;
                }
            }
            this.mimeType = type;
        }
    }

    /**
     * Copies srcFile to destFile, recursing through folders in depth-first order. A destination
     * folder is created only if missing, and existing files are overwritten by copyFile.
     */
    public static void copyTree(File srcFile, File destFile) throws IOException {
        if (srcFile.isDirectory()) {
            if (!destFile.exists()) {
                destFile.mkdir();
            }
            String[] names = srcFile.list();
            // File.list() returns null when the folder cannot be read, so this stops the copy
            // instead of treating it as empty.
            if (names == null) throw new IOException();
            for (String name : names) {
                copyTree(new File(srcFile, name), new File(destFile, name));
            }
            return;
        }
        copyFile(srcFile, destFile);
    }

    /**
     * Unlike copyTree, destDoc is the parent folder: a new folder with the source's name is
     * created inside it, and each child is copied into that new folder.
     */
    public static void copyDocumentTree(DocumentFile srcDoc, DocumentFile destDoc) throws IOException {
        if (srcDoc.isDirectory()) {
            String name = srcDoc.getName();
            if (name == null) throw new IOException();
            DocumentFile createdDir = destDoc.createDirectory(name);
            if (createdDir == null) throw new IOException();
            for (DocumentFile childDoc : srcDoc.listFiles()) {
                copyDocumentTree(childDoc, createdDir);
            }
            return;
        }
        copyDocumentFile(srcDoc, destDoc);
    }

    /**
     * Streams the bytes in 1024-byte chunks until read returns -1; FileOutputStream truncates any
     * existing destination first. Both streams are closed in finally, including when a read or
     * write throws.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        FileOutputStream destStream = null;
        FileInputStream srcStream = null;
        try {
            srcStream = new FileInputStream(srcFile);
            destStream = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = srcStream.read(buffer);
                if (bytesRead == -1) break;
                destStream.write(buffer, 0, bytesRead);
            }
            destStream.flush();
        } finally {
            if (destStream != null) {
                destStream.close();
            }
            if (srcStream != null) {
                srcStream.close();
            }
        }
    }

    /**
     * Creates a new file inside destDoc with the source's MIME type and name, then streams the
     * bytes through the application's ContentResolver. A missing type or name throws before
     * anything is created.
     */
    public static void copyDocumentFile(DocumentFile srcDoc, DocumentFile destDoc) throws IOException {
        OutputStream destStream = null;
        InputStream srcStream = null;
        String mimeType = srcDoc.getType();
        String name = srcDoc.getName();
        if (mimeType == null || name == null) throw new IOException();
        DocumentFile createdFile = destDoc.createFile(mimeType, name);
        if (createdFile == null) throw new IOException();
        ContentResolver resolver = CrashApplication.instance.getContentResolver();
        try {
            srcStream = resolver.openInputStream(srcDoc.getUri());
            destStream = resolver.openOutputStream(createdFile.getUri());
            if (srcStream != null && destStream != null) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int bytesRead = srcStream.read(buffer);
                    if (bytesRead == -1) break;
                    destStream.write(buffer, 0, bytesRead);
                }
                destStream.flush();
                return;
            }
            throw new IOException();
        } finally {
            if (destStream != null) {
                destStream.close();
            }
            if (srcStream != null) {
                srcStream.close();
            }
        }
    }

    /**
     * dest is always the target folder. The document branch leaves naming to createDirectory and
     * createFile, while the file branch appends the source name to dest's path. A source that is
     * neither a file nor a folder copies nothing.
     */
    public static void copyTo(FileItem src, FileItem dest) throws IOException {
        if (OverlayHelper.isAndroid10()) {
            DocumentFile srcDoc = src.documentFile;
            DocumentFile destDoc = dest.documentFile;
            if (srcDoc.isDirectory()) {
                copyDocumentTree(srcDoc, destDoc);
            } else if (srcDoc.isFile()) {
                copyDocumentFile(srcDoc, destDoc);
            }
        } else {
            File srcFile = new File(src.getPath2());
            if (srcFile.isDirectory()) {
                copyTree(srcFile, new File(dest.getPath2() + "/" + src.getName()));
            } else if (srcFile.isFile()) {
                File destFile = new File(dest.getPath2());
                copyFile(srcFile, new File(destFile.getAbsoluteFile() + "/" + srcFile.getName()));
            }
        }
    }

    /**
     * Deletes children before their folder, because File.delete() fails on a non-empty folder. It
     * stops at the first failure and returns false, so a tree can be left partly deleted. Null or
     * an unlistable folder also gives false.
     */
    public static boolean deleteTree(File file) {
        if (file == null) return false;
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children == null) return false;
            for (int i = 0; i < children.length; i++) {
                if (!deleteTree(new File(file, children[i]))) return false;
            }
        }
        return file.delete();
    }

    /**
     * Same post-order delete as deleteTree, for documents; unlike deleteTree there is no null
     * check.
     */
    public static boolean deleteDocumentTree(DocumentFile file) {
        if (file.isDirectory()) {
            for (DocumentFile child : file.listFiles()) {
                if (!deleteDocumentTree(child)) return false;
            }
        }
        return file.delete();
    }

    public final Uri toUri() {
        if (OverlayHelper.isAndroid10()) return this.documentFile.getUri();
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(CrashApplication.instance.getApplicationContext(), "com.ixvenex.antivirus.fileprovider", file.getAbsoluteFile());
        }
        return Uri.fromFile(this.file.getAbsoluteFile());
    }

    /**
     * The result is used as a comparison key by the paste checks and as a filesystem path by
     * copyTo. With no documentFile it falls back to the external storage root, and with no Uri
     * path it falls back to the name.
     */
    public final String getPath2() {
        if (OverlayHelper.isAndroid10()) {
            if (this.documentFile == null)
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = this.documentFile.getUri().getPath();
            if (path == null) return getName();
            return path;
        }
        return this.file.getAbsolutePath();
    }

    /**
     * Skips virtual documents and hidden files. An unreadable folder, or an item without
     * documentFile in document mode, yields an empty list. The raw ArrayList holds only FileItem
     * elements.
     */
    public final ArrayList listChildren() {
        ArrayList<FileItem> dirList = new ArrayList<>();

        if (OverlayHelper.isAndroid10()) {
            if (this.documentFile != null) {
                for (DocumentFile doc : this.documentFile.listFiles()) {
                    if (!doc.isVirtual()) dirList.add(new FileItem(doc));
                }
            }
        } else {
            File[] files = this.file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!f.isHidden()) dirList.add(new FileItem(f));
                }
            }
        }

        Collections.sort(dirList, comparator);
        return dirList;
    }

    public final String getName() {
        if (OverlayHelper.isAndroid10()) {
            DocumentFile doc = this.documentFile;
            String name = doc.getName();
            // A document with no name reports this placeholder rather than null.
            if (name == null) return "unknown.un";
            return doc.getName();
        }
        return this.file.getName();
    }

    /**
     * Returns a new FileItem each call, never this object's cached parent, so identity comparisons
     * against it fail.
     */
    public final FileItem getParent() {
        if (OverlayHelper.isAndroid10()) return new FileItem(this.documentFile.getParentFile());
        return new FileItem(new File(this.file.getParent()));
    }

    public final String getDisplayPath() {
        if (OverlayHelper.isAndroid10()) {
            String lastPathSegment = this.documentFile.getUri().getLastPathSegment();
            if (lastPathSegment == null) return getName();
            // Example: the last segment "primary:Download/a.txt" becomes
            // "/storage/Download/a.txt"; segments without that prefix pass through unchanged.
            return lastPathSegment.replace("primary:", "/storage/");
        }
        return this.file.getAbsolutePath();
    }

    public final boolean isDirectory() {
        if (OverlayHelper.isAndroid10()) return this.documentFile.isDirectory();
        return this.file.isDirectory();
    }

    @Override
    public final String toString() {
        // Document items print their Uri, file items their absolute path.
        String path = OverlayHelper.isAndroid10() ? this.documentFile.getUri().toString() : this.file.getAbsolutePath();
        boolean isDir = isDirectory();
        return String.format("(:PATH %s :MIME-TYPE: %s :IS-DIR %b)", path, this.mimeType, isDir);
    }
}
