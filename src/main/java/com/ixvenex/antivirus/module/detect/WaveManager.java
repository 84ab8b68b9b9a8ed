package com.ixvenex.antivirus.module.detect;

import android.view.animation.AnimationUtils;

import app.junk.ui.DetectUiTask;

import java.util.ArrayList;

/**
 * Holds the waves and starts them.
 */
public final class WaveManager {

    /**
     * The list of waves that will be drawn.
     */
    public final ArrayList<Wave> waves;
    /**
     * Indicating whether the waves should be running or not.
     */
    public boolean running;
    public final WifiStatusDrawable owner;
    public final DetectUiTask frameTick;

    /**
     * Waves do not run until start() is called. The list and the frame tick are created once and
     * reused.
     */
    public WaveManager(WifiStatusDrawable owner) {
        this.owner = owner;
        running = false;
        // Two waves, the second half a pass behind the first, so a new ring starts while the
        // previous one is halfway out.
        waves = new ArrayList<>(2);
        waves.add(new Wave(0L, 1600L));
        waves.add(new Wave(800L, 1600L));
        frameTick = new DetectUiTask(this, 2);
    }

    /**
     * Marks the waves as running and resets their start times.
     */
    public final void start() {
        running = true;
        // All waves get the same start time, so any stagger between them comes only from each
        // wave's delay.
        for (Wave wave : waves) {
            wave.startTime = AnimationUtils.currentAnimationTimeMillis();
        }
    }
}
