package app.proxy

import com.yandex.music.shared.modernfit.MethodHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Calls between the proxy's Java-level arguments and suspend functions. */
object SuspendCaller {
    /** Starts [block] with the proxy call's [continuation]: its result, or COROUTINE_SUSPENDED. */
    @Suppress("UNCHECKED_CAST")
    fun call(handler: MethodHandler, block: suspend (Array<Any?>) -> Any?, args: Array<Any?>, continuation: Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(args, continuation as Continuation<Any?>)

    /** Calls [method] on [target]; a suspend method gets this call's continuation. */
    suspend fun call(target: Any, method: Method, vararg args: Any?): Any? {
        val suspending = method.parameterTypes.lastOrNull()?.let { Continuation::class.java.isAssignableFrom(it) } == true
        return try {
            if (suspending) {
                suspendCoroutineUninterceptedOrReturn { method.invoke(target, *args, it) }
            } else {
                method.invoke(target, *args)
            }
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
