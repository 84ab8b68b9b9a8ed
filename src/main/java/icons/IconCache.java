package icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app icons already turned into bitmaps, by package name, shared by every screen that shows
 * installed apps.
 */
public final class IconCache {
    private static final ConcurrentHashMap<String, Bitmap> ICONS = new ConcurrentHashMap<>();

    public final Context context;

    public IconCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static int cachedCount() {
        return ICONS.size();
    }

    /** The cached icon of the package, or null. */
    public static Bitmap getIcon(String packageName) {
        return ICONS.get(packageName);
    }

    public static void put(String packageName, Bitmap icon) {
        if (packageName != null && icon != null) {
            ICONS.put(packageName, icon);
        }
    }

    /** Draws the drawable into a bitmap of its own size (1x1 when it has none). */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
