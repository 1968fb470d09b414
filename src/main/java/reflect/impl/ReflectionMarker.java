package reflect.impl;

/**
 * Extends every FunctionN interface and KCallable, so one type satisfies them all.
 */
public interface ReflectionMarker extends kotlin.reflect.jvm.internal.FunctionWithAllInvokes {
}
