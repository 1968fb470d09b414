/*
 * Immutable triple of reflected Method handles, any of which may be null, as in
 * ReflectionCache.EMPTY.
 */
package app.coroutine3;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method primaryMethod;
    public final Method secondaryMethod;

    public final Method tertiaryMethod;

    public ReflectedMethods(Method method, Method method2, Method method3) {
        this.primaryMethod = method;
        this.secondaryMethod = method2;
        this.tertiaryMethod = method3;
    }
}
