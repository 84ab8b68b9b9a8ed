package app.puff.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


/**
 * Type 0 reads a token and keeps it only on success. The other types, kotlinx-coroutines-play-services'
 * await, are in TaskCompleteListenerLibraryParts.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final Object target;

    public final int type;

    public TaskCompleteListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            case 0:
                if (task.isSuccessful()) {
                    String pushDeviceToken = (String) task.getResult();
                }
                break;
        }
    }
}
