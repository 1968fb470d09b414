/*
 * Wraps a Retrofit callback so each response is reported before it is handed on. A successful
 * response is reported as network timings. An unsuccessful one is reported as a backend error, but
 * only when its request resolves to request info. An error body is read once, parsed for the
 * backend's ErrorInfo, and replaced so the callback can still read its bytes. Results reach
 * callback with the wrapping ReportingCall.
 */
package app.callback

import app.api.ApiResponse
import app.api.ErrorInfo
import app.dispatch.ChunkState
import app.dispatch.ListenedRequest
import app.dispatch.PlainRequest
import app.dispatch.SyntheticRequestId
import app.listener.RequestListener
import app.network.request.resolveRequestInfo
import app.retrofit.AlreadyConsumedResponseBody
import app.retrofit.ReportingCall
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback a [ReportingCall] hands its delegate (kind 12): a response's timings are reported
 * as network_timings, a failed one as a backend_error (with the backend's error when its body
 * holds one, which is then handed on already parsed), and [callback] gets the result.
 */
class ReportingCallback(val call: ReportingCall, val kind: Int, val callback: Callback<Any?>) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val raw = response.raw()
        val request = raw.request
        // Both kinds of report use this id, made from the send and receive times and the full URL.
        val requestId = SyntheticRequestId(raw.sentRequestAtMillis, raw.receivedResponseAtMillis, request.url.toString())
        val info = request.resolveRequestInfo()
        if (response.isSuccessful) {
            this.call.reporter.reportNetworkTimings(ChunkState(requestId, 0L, 0))
            callback.onResponse(this.call, response)
            return
        }
        val errorBody = response.errorBody()
        var error: ErrorInfo? = null
        var handed = response
        if (errorBody != null) {
            // bytes() consumes the body, which is why a new body is built from these bytes below.
            val bytes = errorBody.bytes()
            error = try {
                this.call.gson.fromJson(String(bytes), ApiResponse::class.java)?.error()
            } catch (e: RuntimeException) {
                null
            }
            handed = Response.error(AlreadyConsumedResponseBody(error, bytes.toResponseBody(errorBody.contentType())), raw)
        }
        if (info != null) {
            // A request without an X-Request-Id header is reported with an empty string.
            val id = request.header("X-Request-Id").orEmpty()
            val event = if (error != null) {
                val parsed: ErrorInfo = error
                ListenedRequest(requestId, id, info, response.code(), object : RequestListener {
                    override fun errorInfo() = parsed
                }, 0)
            } else {
                PlainRequest(requestId, id, info, response.code(), 0)
            }
            this.call.reporter.reportBackendError(event)
        }
        callback.onResponse(this.call, handed)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) = callback.onFailure(this.call, t)
}
