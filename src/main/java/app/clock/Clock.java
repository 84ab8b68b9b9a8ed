package app.clock;

/**
 * A source of the current time in milliseconds (datatransport's time.Clock), as ClockSource implements it.
 */
public interface Clock {
    long currentTime();
}
