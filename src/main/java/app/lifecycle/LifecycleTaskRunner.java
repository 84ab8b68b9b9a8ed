/*
 * Wraps one deferred lifecycle step for a DeferredLifecycleHelper: stage 0 starts the helper's
 * delegate, and any other stage resumes it.
 */
package app.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

/**
 * Lifecycle task: dispatches onStart (stage 0) or onResume (any other stage) to the helper's delegate.
 */
public final class LifecycleTaskRunner implements LifecycleTask {

    public final int stage;
    public final DeferredLifecycleHelper lifecycleHelper;

    public LifecycleTaskRunner(DeferredLifecycleHelper helper, int stage) {
        this.stage = stage;
        this.lifecycleHelper = helper;
    }

    @Override
    public final int getLifecycleState() {
        // Stage 0 reports 4 and any other stage reports 5, mirroring the split in
        // dispatchLifecycle.
        switch (stage) {
            case 0:
                return 4;
            default:
                return 5;
        }
    }

    @Override
    public final void dispatchLifecycle() {
        switch (stage) {
            case 0:
                // The delegate is fetched at dispatch time rather than at construction, so
                // whichever delegate the helper holds then is the one called.
                lifecycleHelper.getDelegate().onStart();
                break;
            default:
                lifecycleHelper.getDelegate().onResume();
                break;
        }
    }
}
