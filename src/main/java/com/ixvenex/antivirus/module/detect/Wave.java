package com.ixvenex.antivirus.module.detect;

import androidx.core.content.ContextCompat;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;

/**
 * Wave used for animate drawing
 */
public final class Wave {

    /**
     * Wave color
     */
    public final static int waveColor = ContextCompat.getColor(CrashApplication.instance,
            R.color.waveColorPrimary);
    /**
     * The offset from startTime before this wave begins, and the length of one pass. Both are
     * fixed at construction.
     */
    public final long delay;
    public final long duration;
    /**
     * Every wave's animation start time
     */
    public long startTime;

    /**
     * waveColor is read once at class load from CrashApplication.instance, so the application must
     * already exist.
     */
    public Wave(long delay, long duration) {
        this.delay = delay;
        this.duration = duration;
    }
}
