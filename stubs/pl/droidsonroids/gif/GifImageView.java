// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable; see GifDrawable.java for
// why the served library can't run here): a plain ImageView that shows whatever drawable it is
// given, here the GIF's first frame, and until then (or when the GIF can't be read) a plain
// translucent placeholder.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
        showPlaceholder();
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPlaceholder();
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showPlaceholder();
    }

    private void showPlaceholder() {
        if (getDrawable() == null) {
            setImageDrawable(new ColorDrawable(0x33FFFFFF));
        }
    }
}
