/*
 * A ScopedProvider whose get always returns the object given at construction.
 */
package app.di;

public final class InstanceProvider implements ScopedProvider {
    public final Object instance;

    @Override
    public Object get() {
        return instance;
    }
    public InstanceProvider(Object instance) {
        this.instance = instance;
    }
}
