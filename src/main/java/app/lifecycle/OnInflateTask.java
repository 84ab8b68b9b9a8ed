/*
 * Deferred inflate step with state 0. It captures an activity and two bundles at construction,
 * then hands them in that order to the delegate's onInflate when dispatched.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class OnInflateTask implements LifecycleTask {
    public final Activity activity;
    public final Bundle savedState;
    /**
     * The second bundle is the constructor's last parameter and is passed as onInflate's third
     * argument, after savedState.
     */
    public final Bundle extras;
    public final DeferredLifecycleHelper helper;

    public OnInflateTask(DeferredLifecycleHelper deferredLifecycleHelper, Activity activity, Bundle bundle, Bundle bundle2) {
        this.helper = deferredLifecycleHelper;
        this.activity = activity;
        this.savedState = bundle;
        this.extras = bundle2;
    }

    @Override
    public final int getLifecycleState() {
        // State 0 is the lowest of the three task states here; create is 1 and create-view is 2.
        return 0;
    }

    @Override
    public final void dispatchLifecycle() {
        // helper.getDelegate() is read at run time, so this must only run after the delegate is set.
        LifecycleDelegate lifecycleDelegate = this.helper.getDelegate();
        Activity activity = this.activity;
        Bundle bundle = this.savedState;
        Bundle bundle2 = this.extras;
        lifecycleDelegate.onInflate(activity, bundle, bundle2);
    }
}
