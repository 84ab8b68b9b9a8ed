package androidx.core.app;

/**
 * Arithmetic helper of the SD-card scan's progress (the app's own, under a library-looking name).
 */
public final class g {

    private g() {
    }

    /**
     * value scaled by multiplier / divisor, plus offset, in integers: the SD-card scan's closing
     * progress, e.g. a(1000, 4, 4000, 96) is 97.
     */
    public static int a(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }
}
