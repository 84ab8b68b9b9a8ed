/*
 * Deferred create-view step with state 2. When dispatched, it asks the helper's current delegate
 * to build its view from the stored inflater, container and saved state. That view becomes the
 * only child of the stored frame layout.
 */
package app.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class OnCreateViewTask implements LifecycleTask {
    public final FrameLayout layout;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public final Bundle savedState;
    public final DeferredLifecycleHelper helper;

    public OnCreateViewTask(DeferredLifecycleHelper deferredLifecycleHelper, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.helper = deferredLifecycleHelper;
        this.layout = frameLayout;
        this.inflater = layoutInflater;
        this.container = viewGroup;
        this.savedState = bundle;
    }

    @Override
    public final int getLifecycleState() {
        return 2;
    }

    @Override
    public final void dispatchLifecycle() {
        FrameLayout frameLayout = this.layout;
        // Clearing first means a repeated dispatch replaces the earlier view instead of adding a
        // second child to the same frame.
        frameLayout.removeAllViews();
        LifecycleDelegate lifecycleDelegate = this.helper.getDelegate();
        LayoutInflater layoutInflater = this.inflater;
        ViewGroup viewGroup = this.container;
        Bundle bundle = this.savedState;
        // The delegate's view is added to the frame, not to container; container is only passed
        // through as an argument to onCreateView.
        frameLayout.addView(lifecycleDelegate.onCreateView(layoutInflater, viewGroup, bundle));
    }
}
