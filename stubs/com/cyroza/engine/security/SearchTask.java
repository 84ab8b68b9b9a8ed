// Stand-in for the Java callback base class of the engine's native file search (not in this
// tree). NativeUtils.searchFile calls onSearch for each file found and stops once isStop is true.
package com.cyroza.engine.security;

public abstract class SearchTask {
    private volatile boolean stopped;

    public void stop() {
        stopped = true;
    }

    public boolean isStop() {
        return stopped;
    }

    public abstract void onSearch(String path);

    /** Only names ending with this are reported; null or empty reports every file. */
    public String includeSuffix() {
        return null;
    }
}
