package com.yandex.music.shared.modernfit

import adapter.CallAdapterFactory
import app.network2.RequestExecutor
import app.proxy.SuspendCaller
import app.shared.dispatch.TaskDispatcher
import font.support.KeyName
import font.support.KeyParam
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * One method of a cached service, as `ServiceProxyHandler` runs it: [methodKey] is its KeyName
 * (unique in the service), [keyGenerator] names a call's cache entry, and the disk [cache] is read
 * before [target] is called and written with what it returns.
 */
class MethodHandler(
    val target: Any,
    val method: Method,
    private val cache: TaskDispatcher,
    masterKey: String?,
    val callAdapterFactory: CallAdapterFactory,
    val interceptors: List<Any?>,
    val dispatcher: RequestExecutor,
) {
    val methodKey: String? = method.getAnnotation(KeyName::class.java)?.key

    val keyGenerator = KeyGenerator(listOfNotNull(masterKey, methodKey ?: method.name).joinToString("_"), method)

    /** A suspend method's call: its cached result, else the target's, cached. */
    val suspendInvokeFun: suspend (Array<Any?>) -> Any? = { args ->
        val key = keyGenerator.generate(args)
        val type = resultType()
        findCached(key, type, args) ?: SuspendCaller.call(target, method, *args)?.let { cacheResult(key, type, it) }
    }

    /** The cached value of [key], or null when there is none. */
    suspend fun findCached(key: String, type: Type, args: Array<Any?>): Any? =
        (cache.fetchCached(key, type) as Pair<*, *>?)?.first

    suspend fun cacheResult(key: String, type: Type, result: Any): Any {
        cache.fetchOrPutNetwork(key, result, type, System.currentTimeMillis())
        return result
    }

    /** What a suspend method returns: its continuation's type argument. */
    private fun resultType(): Type {
        val continuation = method.genericParameterTypes.last() as ParameterizedType
        val argument = continuation.actualTypeArguments[0]
        return if (argument is WildcardType) argument.lowerBounds.firstOrNull() ?: argument.upperBounds[0] else argument
    }
}

/** Names a call's cache entry: the method's key, then the arguments marked [KeyParam]. */
class KeyGenerator(private val methodKey: String, private val method: Method) {
    fun generate(args: Array<Any?>): String {
        val keyed = method.parameterAnnotations.withIndex()
            .filter { (index, annotations) -> index < args.size && annotations.any { it is KeyParam } }
            .map { args[it.index] }
        return (listOf(methodKey) + keyed).joinToString("_")
    }
}
