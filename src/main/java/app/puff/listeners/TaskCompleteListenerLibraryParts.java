package app.puff.listeners;

import com.google.android.gms.tasks.Task;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Library code that the renamer merged into TaskCompleteListener: kotlinx-coroutines-play-services'
 * Task.await listener, which resumes a coroutine through the library's obfuscated internals. No
 * app code uses it, so it stays out of the build (see README.md).
 */
final class TaskCompleteListenerLibraryParts {

    public final void onComplete(Task task) {
        switch (this.type) {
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
