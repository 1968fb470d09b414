package events

import httpreports.HttpErrorReport
import reports.NetworkErrorReport

/** Told of each call's outcome: a response's timings and size, an HTTP error, a network failure. */
interface NetworkEventListener {
    fun onResponse(event: ResponseEvent)

    fun onHttpError(report: HttpErrorReport)

    fun onNetworkFailure(report: NetworkErrorReport)
}

/** When a request was sent and its response received, and the endpoint it went to. */
data class ResponseInfo(val sentAtMillis: Long, val receivedAtMillis: Long, val endpoint: String)

/** A successful response: its timings, the time spent after them and its body's size. */
data class ResponseEvent(val info: ResponseInfo, val extraMillis: Long, val bodySize: Long)
