package android.support.v4.media;

import com.ixvenex.antivirus.filemanager.FileManager;

/**
 * The app's main-thread steps posted from worker threads, picked by kind (29: the file manager's
 * toast).
 */
public final class i_2 implements Runnable {

    private final int kind;
    private final Object target;
    private final Object value;

    public i_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29:
                ((FileManager) target).showToast((String) value);
                break;
            default:
                break;
        }
    }
}
