package interpolator;

import android.view.animation.Interpolator;

/**
 * The easing of the scan screen's title as it slides in: kind 0 decelerates (fast start, soft
 * landing).
 */
public final class TitleInterpolator implements Interpolator {
    public final int kind;

    public TitleInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        float remaining = 1.0f - input;
        return 1.0f - remaining * remaining;
    }
}
