package junkui;

/**
 * Marker implemented by the junk clean screen; nothing calls through it.
 */
public interface NetworkCallback {
}
