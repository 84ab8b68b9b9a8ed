package com.cyroza.engine.filesearch;

import com.cyroza.engine.scan.core.FileRecord;

import java.util.List;

/** Collects each APK found into the list, with category maxDepth, as LimitedCallback does. */
final class FileListTask extends ApkSearchBase {
    private final List out;
    private final int maxDepth;

    public FileListTask(List out, int maxDepth) {
        super((byte) 0);
        this.out = out;
        this.maxDepth = maxDepth;
    }

    @Override
    public final void onSearch(String path) {
        FileRecord record = new FileRecord();
        record.appInfo.path = path;
        if (maxDepth > 0) {
            record.appInfo.category = maxDepth;
        }
        out.add(record);
    }
}
