/*
 * Draws a stack of layered drawables as one group faded by a fixed alpha: every layer is rendered
 * into an offscreen layer the size of the bounds, and that layer is blended once.
 */
package app.eltavan.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

public final class AlphaLayerDrawable extends LayerDrawable {

    /**
     * Opacity from 0 to 255 for the whole group. It is applied after the layers are combined, so
     * overlapping layers do not show through each other.
     */
    public final int alpha;

    public AlphaLayerDrawable(int i, Drawable... drawableArr) {
        super(drawableArr);
        this.alpha = i;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // API 28 and newer use the overload without save flags; older releases need the overload
        // that takes a flags argument.
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.saveLayerAlpha((float) bounds.left, (float) bounds.top, (float) bounds.right, (float) bounds.bottom, this.alpha);
        } else {
            canvas.saveLayerAlpha((float) bounds.left, (float) bounds.top, (float) bounds.right, (float) bounds.bottom, this.alpha, 31);
        }
        super.draw(canvas);
        canvas.restore();
    }
}
