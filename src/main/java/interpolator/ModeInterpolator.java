package interpolator;

import android.view.animation.Interpolator;

/**
 * The app's easing curves, picked by mode: 0 slows down towards the end (titles sliding in), 1
 * overshoots a little and settles (icons popping in), 2 speeds up and slows down.
 */
public final class ModeInterpolator implements Interpolator {

    private static final float TENSION = 2.0f;

    private final int mode;

    public ModeInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float t) {
        switch (mode) {
            case 0:
                return 1.0f - (1.0f - t) * (1.0f - t);
            case 1:
                t -= 1.0f;
                return t * t * ((TENSION + 1.0f) * t + TENSION) + 1.0f;
            default:
                return (float) (Math.cos((t + 1.0f) * Math.PI) / 2.0) + 0.5f;
        }
    }
}
