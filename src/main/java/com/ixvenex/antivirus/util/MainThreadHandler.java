package com.ixvenex.antivirus.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Bound to the main looper, so callbacks run on the UI thread whichever thread sends.
 */
public final class MainThreadHandler extends Handler {

    public MainThreadHandler() {
        super( Looper.getMainLooper() );
    }

    @Override
    public void handleMessage(Message msg) {
        final AsyncTaskResult result = (AsyncTaskResult) msg.obj;
        switch (msg.what) {
            // progress update
            case 2:
                result.task.onProgressUpdate( result.params );
                break;
            // task finished
            case 1:
                // params must hold at least one element. Status becomes FINISHED even when
                // a cancelled task skips onPostExecute.
                final BackgroundTask task = result.task;
                final Object value = result.params[ 0 ];
                if (!task.taskCancelled.get()) task.onPostExecute( value );
                task.status = BackgroundTask.Status.FINISHED;
                break;
        }
    }
}
