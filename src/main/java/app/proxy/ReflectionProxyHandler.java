/*
 * Forwards each proxied call to a target object by looking the method up again through the
 * target's own class loader.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionProxyHandler implements InvocationHandler {
    public final Object target;

    public ReflectionProxyHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        // The declaring class is loaded by name and initialized in the target's loader. The method
        // is then found by name and parameter types among the methods that class declares itself.
        ClassLoader cls = this.target.getClass().getClassLoader();
        try {
            Class<?> forName = Class.forName(method.getDeclaringClass().getName(), true, cls);
            Class[] parameterTypes = method.getParameterTypes();
            return forName.getDeclaredMethod(method.getName(), parameterTypes).invoke(this.target, objArr);
        } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets callers see the target's original
            // exception; other reflective failures become a RuntimeException naming the method.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }
}
