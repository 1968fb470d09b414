package apifactory

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

/**
 * Makes a request API's proxy over its implementation: each call on the proxy runs on [target],
 * the API's Impl.
 */
class ApiFactory {

    fun <T : Any> create(type: KClass<T>, target: Any): T =
        type.java.cast(
            Proxy.newProxyInstance(type.java.classLoader, arrayOf(type.java)) { _, method, args ->
                try {
                    method.invoke(target, *(args ?: emptyArray()))
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }
        )
}
