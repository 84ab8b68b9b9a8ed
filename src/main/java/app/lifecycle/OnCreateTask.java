/*
 * Deferred onCreate step with state 1. When dispatched, it passes the bundle captured at
 * construction to the helper's current delegate onCreate.
 */
package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class OnCreateTask implements LifecycleTask {
    public final DeferredLifecycleHelper helper;
    public final Bundle savedState;

    public OnCreateTask(DeferredLifecycleHelper deferredLifecycleHelper, Bundle bundle) {
        this.helper = deferredLifecycleHelper;
        this.savedState = bundle;
    }

    @Override
    public final int getLifecycleState() {
        return 1;
    }

    @Override
    public final void dispatchLifecycle() {
        this.helper.getDelegate().onCreate(this.savedState);
    }
}
