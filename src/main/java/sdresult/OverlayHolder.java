package sdresult;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view laid over a container of the SD-card result page; AnimatorEndDispatcher kind 3 hides it
 * and takes it out of the container.
 */
public class OverlayHolder {
    public View overlayView;
    public ViewGroup container;
}
