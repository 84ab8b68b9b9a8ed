package interpolator;

import android.view.animation.Interpolator;

/**
 * Starts and ends slowly, fastest in the middle.
 */
public final class SmoothInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.cos((t + 1.0f) * Math.PI) / 2.0) + 0.5f;
    }
}
