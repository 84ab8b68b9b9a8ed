/* Stand-in for a library task type (not served here) that the renamer merged into
 * CommunicationManager's serial queue: a runnable that knows its queue and runs on an executor. */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task implements Runnable {
    public Object manager;

    public final void executeOnExecutor(Executor executor) {
        executor.execute(this);
    }
}
