package app.clock;

import android.os.SystemClock;

public final class ClockSource implements Clock {

    public final int clockType;

    public ClockSource(int clockType) {
        this.clockType = clockType;
    }

    // Type 0 uses the monotonic clock, any other type the wall clock.
    public final long currentTime() {
        switch (clockType) {
            case 0:
                // elapsedRealtime ignores wall-clock changes and keeps counting in deep sleep, so
                // differences between readings stay valid.
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
