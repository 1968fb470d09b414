/*
 * Applies one behaviour per request, chosen by mode: pass the request through unchanged, mark it
 * with ExternalInterceptorTag, or attach a random X-Request-Id.
 */
package net.quameren

import okhttp3.Interceptor
import okhttp3.Response
import app.lambda.Messages
import java.util.UUID

class RequestInterceptor(
    val mode: Int, // 0: pass-through, 1: tags the request as external, other: adds X-Request-Id
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = when (mode) {
        0 -> {
            chain.proceed(chain.request())
        }
        1 -> {
            val request = chain.request()
            // An already tagged request is only logged; it still proceeds and is tagged again.
            if (request.tag(ExternalInterceptorTag::class.java) != null) {
                Messages.log("don't retry with external interceptor")
            }
            val builder = request.newBuilder()
            builder.tag(ExternalInterceptorTag::class.java, ExternalInterceptorTag)
            chain.proceed(builder.build())
        }
        else -> {
            val request = chain.request()
            val builder = request.newBuilder()
            // Each pass through this interceptor generates a new UUID.
            builder.header("X-Request-Id", UUID.randomUUID().toString())
            chain.proceed(builder.build())
        }
    }
}
