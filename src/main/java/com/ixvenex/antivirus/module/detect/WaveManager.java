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
        waves = new CircleAnimatorDrawable$WaveManager$1(this, 2);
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
