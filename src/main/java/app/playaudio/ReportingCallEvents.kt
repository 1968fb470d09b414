package app.playaudio

import app.api.ErrorInfo
import app.dispatch.ChunkState
import app.dispatch.ListenedRequest
import app.dispatch.PlainRequest
import app.dispatch.SharedNetworkReporter
import app.dispatch.SyntheticRequestId
import app.listener.RequestListener
import app.network.request.resolveRequestInfo
import app.retrofit.ReportingCall
import events.NetworkEventListener
import events.ResponseEvent
import httpreports.HttpErrorReport
import reports.NetworkErrorReport

/**
 * A reporting call's events, as ValueHolder's reporting callback tells them, go to the call's
 * reporter as ReportingCallback reports them: a response's timings as network_timings, an
 * unsuccessful response as a backend_error (with the backend's error when its body held one).
 * The reporter keeps no network failures, so those are only handed on by the callback.
 */
class ReporterEvents(private val reporter: SharedNetworkReporter) : NetworkEventListener {
    override fun onResponse(event: ResponseEvent) {
        val info = event.info
        reporter.reportNetworkTimings(ChunkState(SyntheticRequestId(info.sentAtMillis, info.receivedAtMillis, info.endpoint), 0L, 0))
    }

    override fun onHttpError(report: HttpErrorReport) {
        val raw = report.response
        val request = raw.request
        val info = request.resolveRequestInfo() ?: return
        val requestId = SyntheticRequestId(raw.sentRequestAtMillis, raw.receivedResponseAtMillis, request.url.toString())
        val id = request.header("X-Request-Id").orEmpty()
        val error = report.error
        reporter.reportBackendError(
            if (error != null) {
                ListenedRequest(requestId, id, info, raw.code, object : RequestListener {
                    override fun errorInfo(): ErrorInfo = error
                }, 0)
            } else {
                PlainRequest(requestId, id, info, raw.code, 0)
            },
        )
    }

    override fun onNetworkFailure(report: NetworkErrorReport) {}
}

/** The listener ValueHolder's reporting callback tells this call's events. */
val ReportingCall.eventListener: NetworkEventListener get() = ReporterEvents(reporter)

/** A call that expects a body parses an error body as the backend's error envelope; a one-way call as a bare error. */
val ReportingCall.parsesErrorResponse: Boolean get() = !isOneWay
