package checker;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * The app's stored scan results and file bookkeeping.
 */
public final class PackageChecker {

    /** Tells the media store that the file is gone. */
    public static void onFileDeleted(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    private PackageChecker() {
    }
}
