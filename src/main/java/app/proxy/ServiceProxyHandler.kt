/*
 * Acts as the InvocationHandler behind a service proxy, routing each call to a MethodHandler that
 * is built once per Method and then reused. Calls to methods declared by Any run on this handler
 * itself. Methods whose last parameter is a Continuation go to SuspendCaller with the continuation
 * split off. All other methods block in runBlocking, use a cached result when findCached returns
 * one, and otherwise invoke the target and pass the result to cacheResult.
 */
package app.proxy

import adapter.CallAdapterFactory
import app.network2.RequestExecutor
import app.shared.dispatch.TaskDispatcher
import com.yandex.music.shared.modernfit.MethodHandler
import font.support.KeyName
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

internal class ServiceProxyHandler(
    serviceClass: Class<*>,
    private val target: Any,
    private val converterFactory: TaskDispatcher,
    private val callAdapterFactory: CallAdapterFactory,
    private val interceptors: ArrayList<Any?>,
    private val dispatcher: RequestExecutor
) : InvocationHandler {

    /**
     * Read from the KeyName annotation on the service class in init; it is null when the
     * annotation is absent, and it is handed to every MethodHandler built here.
     */
    private val key: String?
    private val lock = ReentrantLock()

    // для проверки на уникальность ключей
    private val activeMethodKeys = HashSet<String>()
    /**
     * Touched only inside getHandler under lock, so concurrent first calls for one Method build a
     * single handler.
     */
    private val handlers = HashMap<Method, MethodHandler?>()

    init {
        val keyName = serviceClass.getAnnotation(KeyName::class.java)
        key = keyName?.key
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any, method: Method, os: Array<Any?>?): Any? {
        val declaringClass = method.declaringClass
        if (declaringClass == Any::class.java) {
            // equals, hashCode and toString on the proxy therefore reflect this handler, not
            // target; a null argument array becomes empty.
            return method.invoke(this, *(os ?: emptyArray()))
        }

        val handler: MethodHandler = getHandler(method)

        val lastParamClass = handler.method.parameterTypes.lastOrNull()
        if (lastParamClass != null && Continuation::class.java.isAssignableFrom(lastParamClass)) {
            // Proxy passes null only for zero-argument calls, and a method ending in a
            // Continuation has at least one argument. Example: two declared parameters plus the
            // continuation give three entries; indices 0..1 become the arguments and os[2] the
            // continuation.
            os!!
            // последний аргумент — continuation, остальные передаются массивом
            return SuspendCaller.call(
                handler, handler.suspendInvokeFun, os.sliceArray(0..os.size - 2), os.last()
            )
        }

        val args = os ?: emptyArray()

        val methodArgs = handler.keyGenerator.generate(args)
        val genericReturnType = handler.method.genericReturnType
        return runBlocking(EmptyCoroutineContext) {
            var result = handler.findCached(methodArgs, genericReturnType!!, args)
            if (result != null) {
                return@runBlocking result
            }
            result = SuspendCaller.call(handler.target, handler.method, *args)
            // A null result throws NullPointerException here, so nothing is cached for that call.
            handler.cacheResult(methodArgs, genericReturnType!!, result!!)
        }
    }

    private fun getHandler(method: Method): MethodHandler {
        lock.withLock {
            var handler = handlers[method]
            if (handler == null) {
                handler = MethodHandler(
                    target,
                    method,
                    converterFactory,
                    key,
                    callAdapterFactory,
                    interceptors,
                    dispatcher
                )

                val methodKey = handler.methodKey
                if (methodKey != null) {
                    // Two methods sharing a methodKey throw IllegalStateException. The throw comes
                    // before put, so every later call to the second method throws again.
                    if (methodKey in activeMethodKeys) {
                        throw IllegalStateException("Check failed.")
                    }

                    activeMethodKeys.add(methodKey)
                }

                handlers.put(method, handler)
            }

            return handler
        }
    }
}
