package com.ixvenex.antivirus;

import com.ixvenex.antivirus.util.PreferenceStore;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that classes under kotlin.* are loaded inside the sandbox too: the
 * app's own helpers kotlin.io.path.f_2 and kotlin.jvm.internal.m_2 carry those names and use
 * Android classes, which only the sandbox provides. Each test starts as a fresh install: the app's
 * settings store, a static that outlives a test's application, is dropped first.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshInstall.class;
    }

    public static class FreshInstall extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            PreferenceStore.INSTANCE = null;
            super.beforeTest(method);
        }
    }
}
