package listeners;

import com.library.ad.core.OnAdEventListener;
import com.ixvenex.antivirus.filemanager.FileManager;

/**
 * Events of the file manager's banner ad (slot "19"); the screen takes no action on them.
 */
public final class AdEventHandler extends OnAdEventListener {

    private final FileManager activity;
    private final int mode;

    public AdEventHandler(FileManager activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
