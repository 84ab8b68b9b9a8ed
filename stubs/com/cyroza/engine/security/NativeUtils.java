// Stand-in for the native file search of the engine's core (a JNI method, not in this tree):
// a recursive java.io.File walk with the same callback.
package com.cyroza.engine.security;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class NativeUtils {
    private NativeUtils() {
    }

    /**
     * Walks each path and calls task.onSearch for every regular file whose name ends with
     * task.includeSuffix() (ignoring case). Directories reached twice (links) are walked once.
     *
     * @return how many files were reported.
     */
    public static int searchFile(String[] paths, SearchTask task) {
        if (paths == null || task == null) {
            return 0;
        }
        String suffix = task.includeSuffix();
        String lowerSuffix = suffix == null ? "" : suffix.toLowerCase(Locale.US);
        Set<String> visited = new HashSet<>();
        int[] count = {0};
        for (String path : paths) {
            if (task.isStop()) {
                break;
            }
            if (path != null) {
                walk(new File(path), lowerSuffix, task, visited, count);
            }
        }
        return count[0];
    }

    private static void walk(File file, String suffix, SearchTask task, Set<String> visited, int[] count) {
        if (task.isStop()) {
            return;
        }
        if (file.isDirectory()) {
            String key;
            try {
                key = file.getCanonicalPath();
            } catch (IOException e) {
                key = file.getAbsolutePath();
            }
            if (!visited.add(key)) {
                return;
            }
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                walk(child, suffix, task, visited, count);
                if (task.isStop()) {
                    return;
                }
            }
        } else if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(suffix)) {
            count[0]++;
            task.onSearch(file.getAbsolutePath());
        }
    }
}
