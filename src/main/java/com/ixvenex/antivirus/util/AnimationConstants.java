/*
 * Holds one int constant, zero. Loading the class runs a static block that builds four Android
 * interpolators and keeps none of them.
 */
package com.ixvenex.antivirus.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public abstract class AnimationConstants {
    public static final int DEFAULT_INT = 0;

    static {
        new OvershootInterpolator();
        new OvershootInterpolator(1f);
        new DecelerateInterpolator();
        new AccelerateInterpolator();
    }
}
