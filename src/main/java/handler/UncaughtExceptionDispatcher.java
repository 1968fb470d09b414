/*
 * Coroutine exception handler that, only on Android SDK levels 26 and 27, passes each exception to
 * the thread's uncaught-exception pre-handler and does nothing on any other level. It finds the
 * pre-handler getter once by reflection and caches the result, so a failed lookup is stored as
 * null and not retried.
 */
package handler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;


public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the pre-handler lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The range is half-open: 26 and 27 pass, while 25 and 28 skip all of the code below.
        if (26 <= sdkInt && sdkInt < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not both public and static counts as absent, since it is
                    // invoked below with a null receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable th) {
                    method = null;
                }
                // Written without locking, so threads that race here may each run the lookup, and
                // the last write wins.
                _preHandler = method;
            }
            Object result;
            if (method != null) {
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (ReflectiveOperationException e) {
                    result = null;
                }
            } else {
                result = null;
            }
            // instanceof is false for null, so a getter that returns null also leaves the handler
            // unset.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
