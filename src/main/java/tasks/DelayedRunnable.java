package tasks;

import com.ixvenex.antivirus.util.CustomDialog;
import com.nostra13.universalimageloader.core.assist.deque.a_2;

/**
 * The app's delayed steps without a target, picked by kind (8: closes the list dialog a menu
 * choice was made in).
 */
public final class DelayedRunnable implements Runnable {

    private final int kind;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                CustomDialog dialog = a_2.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
