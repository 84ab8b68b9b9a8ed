package m3;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base of the Wi-Fi check's self-drawn drawables: one shared paint that alpha and colour filter
 * go to. Subclasses draw with it or with their own bitmaps.
 */
public abstract class BaseDrawable extends Drawable {

    public final Paint paint;

    /** An anti-aliased, bitmap-filtering paint. */
    public BaseDrawable() {
        this(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /** A paint with the given Paint flags. */
    public BaseDrawable(int paintFlags) {
        paint = new Paint(paintFlags);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
