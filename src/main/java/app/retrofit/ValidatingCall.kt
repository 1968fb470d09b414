/*
 * Wraps a Retrofit call so that each enqueued response with an ApiResponse body is also checked on
 * a separate coroutine scope, while the other Call methods forward to the delegate. The caller's
 * callback runs first and sees this wrapper as the call, and the check starts only after that
 * callback returns.
 */
package app.retrofit

import app.api.ApiResponse
import app.dispatch.SharedNetworkReporter
import app.network.request.resolveRequestInfo
import app.network2.ResponseParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call whose ApiResponse bodies are checked in [analyticsScope] after they reach the caller
 * (see [validateResponse]); an invalid one is reported by [reporter].
 */
class ValidatingCall(
    val delegate: Call<Any?>,
    val reporter: SharedNetworkReporter,
    val parser: ResponseParser,
    val analyticsScope: CoroutineScope,
) : Call<Any?> {
    override fun enqueue(callback: Callback<Any?>) {
        delegate.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                callback.onResponse(this@ValidatingCall, response)
                // A body of another type, or the null body of a failed HTTP response, ends here
                // without a check.
                val body = response.body() as? ApiResponse<*> ?: return
                // Null request info skips the check.
                val requestInfo = request().resolveRequestInfo() ?: return
                if (parser.validate) {
                    // Launching on analyticsScope keeps the check off the callback's thread and
                    // ties its lifetime to that scope.
                    analyticsScope.launch(block = validateResponse(body, this@ValidatingCall, null, requestInfo))
                }
            }

            // Failures pass straight through, with this wrapper given as the call.
            override fun onFailure(call: Call<Any?>, t: Throwable) = callback.onFailure(this@ValidatingCall, t)
        })
    }

    /**
     * A synchronous execute is passed through without any check.
     */
    override fun execute(): Response<Any?> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    /**
     * The clone wraps the delegate's clone with the same reporter, parser and scope, so its
     * responses are checked too.
     */
    override fun clone(): Call<Any?> = ValidatingCall(delegate.clone(), reporter, parser, analyticsScope)

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
