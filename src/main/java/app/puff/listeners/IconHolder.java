package app.puff.listeners;

import android.widget.ImageView;

/**
 * Holder for app icon ImageView.
 */
public final class IconHolder {
    /**
     * A view's tag holds this, so recycled views can skip findViewById.
     */
    public ImageView icon;
}
