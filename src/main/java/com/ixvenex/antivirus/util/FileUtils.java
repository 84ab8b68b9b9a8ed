package com.ixvenex.antivirus.util;

import java.io.File;
import java.util.LinkedHashMap;

public abstract class FileUtils {

    /**
     * Sums the byte length of every regular file under dir, descending into subdirectories.
     * Directory entries add nothing. A path that is not a readable directory gives 0.
     */
    public static long directorySize(final File dir) {
        long result = zero;
        final File[] fileList = dir.listFiles();
        // Not a directory or not readable
        if (fileList == null) {
            return result;
        }
        for (final File file : fileList) {
            // Recursive call if it's a directory
            if (file.isDirectory()) {
                // Recursion depth equals the nesting depth of the tree.
                result += directorySize(file);
            } else {
                // Sum the file size in bytes
                result += file.length();
            }
        }
        return result; // return the file size
    }


    /**
     * Deletes all files in a directory and its subdirectories using recursion.
     * The directories themselves are kept.
     *
     * @param dir the path to the directory to clean up
     */
    public static void deleteRecursively(final File dir) {

        // Get the file list of the directory and then iterate over it
        final File[] fileList = dir.listFiles();

        // Not a directory or not readable
        if (fileList == null) {
            return;
        }

        for (final File file : fileList) {
            // Recursive call if it's a directory
            if (file.isFile()) {
                // delete file
                // The result of delete() is ignored, so a file that cannot be removed is skipped
                // silently.
                file.delete();
            } else {
                // Anything that is not a plain file is recursed into. listFiles returns null for
                // non-directories, so that call returns at once.
                deleteRecursively(file); // delete the files in the subdirectory
            }
        }
    }

    public static final int zero = 0;

    static final LinkedHashMap atomic = new LinkedHashMap(6);

}
