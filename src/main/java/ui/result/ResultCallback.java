package ui.result;

/**
 * Callback for result count changes and ad visibility toggles.
 */
public interface ResultCallback {
    void onCountChanged(int count);

    void onAdVisibilityChanged(boolean visible);

    /** The back key or the screen's back button: leaves the result screen. */
    void handleBackPress();
}
