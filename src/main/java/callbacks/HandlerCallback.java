package callbacks;

import android.os.Handler;
import android.os.Message;

/**
 * The message callback of a screen's handler, picked by kind (2: the file manager, whose handler
 * is only posted to); it handles no message itself.
 */
public final class HandlerCallback implements Handler.Callback {

    private final Object target;
    private final int kind;

    public HandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
