/*
 * Wraps a ScopedProvider so that the first successful result of its get is kept in a volatile
 * field and returned from then on. get reads instance without locking, and only while it still
 * holds the UNINITIALIZED sentinel does it lock, check again, call the wrapped provider and store
 * the result. A failed call leaves the sentinel in place, so the next get tries again.
 */
package app.di;

import javax.inject.Provider;

/**
 * Thread-safe provider that asks the wrapped provider once and caches the result.
 */
public final class DoubleCheckProvider implements Provider {

    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider provider;

    public DoubleCheckProvider(ScopedProvider provider) {
        instance = UNINITIALIZED;
        this.provider = provider;
    }

    public static Provider of(ScopedProvider provider) {
        return (((Object) provider) instanceof DoubleCheckProvider) ? provider : new DoubleCheckProvider(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED)
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object currentInstance = instance;
                    // If the wrapped provider called back into this wrapper and a different value
                    // got stored, the call fails rather than overwriting it.
                    if (currentInstance != UNINITIALIZED && currentInstance != result)
                        throw new IllegalStateException((new StringBuilder()).append("Scoped provider was invoked recursively returning different results: ").append(currentInstance).append(" & ").append(result).append(". This is likely due to a circular dependency.").toString());
                    instance = result;
                    // Dropping the wrapped provider after storing means later calls can never
                    // reach it.
                    provider = null;
                }
            }
        return result;
    }

}
