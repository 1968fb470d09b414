package app.network

import app.cache.CacheTimeout
import okhttp3.Interceptor
import okhttp3.Response

/** A network interceptor; kind 2 lets the HTTP cache keep each response for the [CacheTimeout] in [arg]. */
class NetworkInterceptor(val kind: Int, val arg: Any?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val timeout = arg as CacheTimeout
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=${timeout.seconds}")
            .build()
    }
}
