// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable, served on Maven Central as
// an AAR). The real class decodes through its native library (libpl_droidsonroids_gif.so), which
// ships only for Android ABIs and cannot load in the JVM that runs Robolectric, so the scan
// screen's GIF is shown here as a still picture: the GIF's first frame, decoded by the platform.
// start() and stop() change nothing (there is no animation).
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    /** Opens the GIF from the app's assets; throws IOException when it is missing or unreadable. */
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(null, firstFrame(assets, assetName));
    }

    private static Bitmap firstFrame(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a readable GIF: " + assetName);
            }
            return bitmap;
        }
    }

    public void start() {
    }

    public void stop() {
    }

    public boolean isRunning() {
        return false;
    }
}
