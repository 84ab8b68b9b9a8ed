/*
 * A deferred lifecycle step that reports a state number and can be run.
 */
package app.lifecycle;

public interface LifecycleTask {
    int getLifecycleState();
    void dispatchLifecycle();
}
