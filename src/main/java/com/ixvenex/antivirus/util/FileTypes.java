/*
 * Maps a file to a MIME type and icon drawable. Folders get directoryType. A file whose text after
 * its last dot is a key of byExtension gets that entry, and any other file gets defaultType. The
 * static block fills the table once, when the class is first initialized.
 */
package com.ixvenex.antivirus.util;

import com.ixvenex.antivirus.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The file types the file manager knows, by lower-case extension; other files get the default
 * type and folders the folder type.
 */
public final class FileTypes {
    public static final NameCodePair directoryType = new NameCodePair("inode/directory", R.drawable.mime_type_folder);
    public static final NameCodePair defaultType = new NameCodePair("*/*", R.drawable.mime_type_default);
    public static final Map<String, NameCodePair> byExtension = new HashMap<>();

    static {
        // Only apk has an icon of its own; every extension added through put shares the default
        // drawable and differs only in MIME type.
        byExtension.put("apk", new NameCodePair("application/vnd.android.package-archive", R.drawable.mime_type_apk));
        put("text/plain", "txt", "log");
        put("text/html", "htm", "html");
        put("application/pdf", "pdf");
        put("application/zip", "zip");
        put("image/jpeg", "jpg", "jpeg");
        put("image/png", "png");
        put("image/gif", "gif");
        put("image/bmp", "bmp");
        put("audio/mpeg", "mp3");
        put("audio/x-wav", "wav");
        put("audio/ogg", "ogg");
        put("video/mp4", "mp4");
        put("video/3gpp", "3gp");
        put("video/x-matroska", "mkv");
    }

    /**
     * A repeated extension would replace the earlier entry, since HashMap.put overwrites.
     */
    private static void put(String mimeType, String... extensions) {
        for (String extension : extensions) {
            byExtension.put(extension, new NameCodePair(mimeType, R.drawable.mime_type_default));
        }
    }

    private FileTypes() {
    }

    public static NameCodePair forFile(File file) {
        if (file.isDirectory()) {
            return directoryType;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 skips names whose only dot is the first character, so ".nomedia" gets the
        // default type; "file." looks up "", which has no entry, and also gets the default.
        if (dot > 0) {
            // Locale.US keeps the lower-casing the same whatever the device language, so
            // "PHOTO.JPG" always looks up "jpg".
            NameCodePair type = byExtension.get(name.substring(dot + 1).toLowerCase(Locale.US));
            if (type != null) {
                return type;
            }
        }
        return defaultType;
    }
}
