package app.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The message callback of a GIF view's handler; no message is sent to it, so it handles none.
 */
public final class ViewHandlerCallback implements Handler.Callback {

    private final View view;

    public ViewHandlerCallback(View view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
