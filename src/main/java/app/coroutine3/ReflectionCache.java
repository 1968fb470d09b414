/*
 * Shares one EMPTY ReflectedMethods whose three methods are null, plus a mutable cached slot that
 * starts null.
 */
package app.coroutine3;

public abstract class ReflectionCache {
    public static final ReflectedMethods EMPTY;
    public static ReflectedMethods cached;

    static {
        ReflectedMethods reflectedMethods = new ReflectedMethods(null, null, null);
        EMPTY = reflectedMethods;
    }
}
