package com.cyroza.engine.filesearch;

import com.cyroza.engine.scan.core.FileRecord;

public interface ResultCallback {
    void onStart();

    void onTotal(int total);

    /** @return false to stop the search. */
    boolean onItem(FileRecord record);

    void onFinish(int total);
}
