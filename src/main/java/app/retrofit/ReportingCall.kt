/*
 * Wraps a Retrofit call so that asynchronous results pass through a ReportingCallback. Cancel,
 * execute, request and timeout go straight to the delegate. The annotations, one-way flag, Gson
 * and reporter travel with the call for that callback, which receives this call, and are reused
 * when cloning.
 */
package app.retrofit

import app.callback.ReportingCallback
import app.dispatch.SharedNetworkReporter
import com.google.gson.Gson
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportingCall(
    val delegate: Call<Any?>,
    val annotations: Array<Annotation>,
    val isOneWay: Boolean,
    val gson: Gson,
    val reporter: SharedNetworkReporter
) : Call<Any?> {
    override fun cancel() {
        delegate.cancel()
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled()
    }

    override fun execute(): Response<Any?> {
        return delegate.execute()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun enqueue(cb: Callback<Any?>) {
        // Only the asynchronous path is wrapped; execute() returns the delegate's response
        // unchanged.
        this.delegate.enqueue(ReportingCallback(this, 12, cb))
    }

    override fun clone(): Call<Any?> {
        // Clones the delegate so the copy can run again, and passes every other setting to the new
        // wrapper as is.
        return ReportingCall(delegate.clone(), annotations, isOneWay, gson, reporter)
    }
}
