package app.gif;

/**
 * Told when a GIF view starts playing; the GIF views take one but call nothing on it.
 */
public interface StartListener {
}
