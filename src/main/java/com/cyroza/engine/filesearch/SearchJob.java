package com.cyroza.engine.filesearch;

import java.util.List;

/** A search for files or apps to scan. */
public interface SearchJob {
    /** Everything found, at once. */
    List collect();

    /** Reports what is found through the callback as it goes. */
    void search(ResultCallback callback);

    void setCancelled(boolean cancelled);
}
