package app.puff.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Type 0 reads a token and keeps it only on success. Every other type resumes the coroutine held
 * in target with the task's outcome.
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
            default:
                Exception exception = task.getException();
                // An exception takes priority; cancellation is only checked when there is none.
                if (exception == null) {
                    boolean isCanceled = task.isCanceled();
                    kotlinx.coroutines.g continuation = (kotlinx.coroutines.g) this.target;
                    if (isCanceled) {
                        // A cancelled task goes to e(null) instead of resumeWith.
                        continuation.e(null);
                    } else {
                        continuation.resumeWith(Result.constructor_impl(task.getResult()));
                    }
                } else {
                    Object result = Result.constructor_impl(ResultKt.createFailure(exception));
                    kotlinx.coroutines.g continuation = (kotlinx.coroutines.g) this.target;
                    continuation.resumeWith(result);
                }
                break;
        }
    }
}
