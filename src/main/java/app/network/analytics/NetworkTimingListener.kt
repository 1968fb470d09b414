/*
 * Turns OkHttp call events into one timing record per response body, measured with the
 * elapsed-realtime clock and tracking one request at a time. Each callback reads the current state
 * and checks that the call's url matches the tracked request. It then replaces the state with the
 * next stage, copying earlier timestamps and durations forward. Events that arrive in an
 * unexpected stage are logged and drop the state, while events for another url leave it untouched.
 * At body end the record goes to the constructor callback, and uncached records are kept so a
 * later header start with no running state can rebuild approximate timing.
 */
package app.network.analytics

import android.os.SystemClock.elapsedRealtime
import app.dispatch.RequestInfo
import app.dispatch.EventContext as ResponseTimingEvent
import app.dispatch.SyntheticRequestId
import app.logging.Logger
import app.network.request.resolveRequestInfo
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Response

/**
 * EventListener that tracks network timing against the elapsed time clock.
 *
 * A state machine follows call start, connection, response headers start and response headers end.
 * [responseBodyEnd] is the single place that emits a [ResponseTimingEvent] - gated by url, it always
 * discards the in-flight state.
 *
 * [Long.MIN_VALUE] marks a duration that is not known.
 */
class NetworkTimingListener(
    private val eventCallback: (ResponseTimingEvent) -> Unit,
) : EventListener() {

    /**
     * KEEP IN MIND:
     * Timestamps: only differences with the same clock are meaningful
     * Durations: real durations of the sub operation, does not have to fit into parent duration
     */

    /**
     * State machine that tracks when call starts, acquires connection, starts and ends headers and body.
     * Events for another url are ignored; an event that does not fit the current state is logged
     * and resets the state, so timing might be missing.
     */
    private var state: CallTimingState? = null

    /** last emitted event of a response that was not cached */
    private var lastEvent: ResponseTimingEvent? = null

    /**
     * Common base of the four stages; startedAtMillis is the elapsed-realtime moment that total
     * time is measured from, usually the call start, and requestInfo holds the tracked url as text
     * for the url checks.
     */
    sealed class CallTimingState(
        open val startedAtMillis: Long,
        open val requestInfo: RequestInfo,
    )

    /** call just started */
    private data class CallStartState(
        override val startedAtMillis: Long,
        override val requestInfo: RequestInfo,
        val callStartedAtMillis: Long,
    ) : CallTimingState(startedAtMillis, requestInfo)

    /**
     * Stage after a connection is acquired; connectionAcquiredAtMillis later becomes the base for
     * the header wait, and connectDurationMillis accumulates across repeated acquisitions of the
     * same url.
     */
    private data class ConnectionState(
        override val startedAtMillis: Long,
        override val requestInfo: RequestInfo,
        /** time from call start to connection acquired, [Long.MIN_VALUE] when not known */
        val dnsDurationMillis: Long,
        /** moment the connection was acquired */
        val connectionAcquiredAtMillis: Long,
        val connectDurationMillis: Long,
    ) : CallTimingState(startedAtMillis, requestInfo)

    /**
     * Stage between response headers starting and ending; connectStartedAtMillis holds the
     * connection acquisition moment carried over from ConnectionState, or a back-dated moment when
     * rebuilt from lastEvent.
     */
    private data class ResponseHeadersStartState(
        override val startedAtMillis: Long,
        override val requestInfo: RequestInfo,
        val dnsDurationMillis: Long,
        val connectStartedAtMillis: Long,
        val connectDurationMillis: Long,
        val responseHeadersStartedAtMillis: Long,
        val responseHeadersDurationMillis: Long,
    ) : CallTimingState(startedAtMillis, requestInfo)

    /**
     * Last stage before the body ends, holding everything responseBodyEnd needs plus the response
     * id and whether the response came from cache.
     */
    private data class ResponseHeadersEndState(
        override val startedAtMillis: Long,
        override val requestInfo: RequestInfo,
        val syntheticRequestId: SyntheticRequestId,
        val responseHeadersDurationMillis: Long,
        val responseHeadersStartedAtMillis: Long,
        val responseHeadersElapsedMillis: Long,
        val responseHeadersEndedAtMillis: Long,
        val dnsDurationMillis: Long,
        val connectStartedAtMillis: Long,
        val connectDurationMillis: Long,
        val isCached: Boolean,
    ) : CallTimingState(startedAtMillis, requestInfo)

    companion object {
        // Log tag used by every illegal-state message below.
        private const val TAG = "AnalyticsEventListener"

        /**
         * [Long.MIN_VALUE] marks a duration that is not known, it counts as zero
         */
        private val Long.valueOrZero
            get(): Long {
                // Sums pass through this so the sentinel is replaced by 0; adding Long.MIN_VALUE
                // itself to a duration would produce a huge negative number instead of the
                // duration.
                return if (this == Long.MIN_VALUE) {
                    0
                } else {
                    this
                }
            }

        private fun CallTimingState.ifSameUrl(url: HttpUrl): CallTimingState? {
            // Compares the stored url text with the string form of the event url, so only an exact
            // string match counts; callers treat a null result as leaving the state as it is.
            return if (requestInfo.text != url.toString()) {
                null
            } else {
                this
            }
        }
    }

    // region OkHttp EventListener

    override fun callStart(call: Call) {
        // Opens tracking only when nothing is tracked yet.
        ensureStarted(call)
    }

    /**
     * Creates the first stage unless one exists; callStart, connectStart and dnsStart all call it,
     * so whichever fires first opens the record.
     */
    private fun ensureStarted(call: Call) {
        // already tracking this call
        if (state != null) return

        val now = elapsedRealtime()
        // When the request yields no info the state stays null, and later events fall into their
        // null branches.
        val info = call.request().resolveRequestInfo() ?: return

        // startedAtMillis and callStartedAtMillis begin equal; connectionAcquired uses
        // callStartedAtMillis as the base for dnsDurationMillis.
        state = CallStartState(
            startedAtMillis = now,
            requestInfo = info,
            callStartedAtMillis = now,
        )
    }

    override fun callEnd(call: Call) {
        // Discards the running state but keeps lastEvent, so a later header start for the same url
        // can still restore from it.
        state = null
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // Same reset as callEnd; nothing is emitted for a failed call.
        state = null
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
    ) {
        super.connectStart(call, inetSocketAddress, proxy)

        // does not reset a running state, only starts one when there is none
        ensureStarted(call)
    }

    /**
     * Moves any stage for the same url back to ConnectionState, so after a new connection the
     * header wait is measured again from that connection.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)

        val request = call.request()
        val url = request.url
        val now = elapsedRealtime()

        when (val s = state) {
            is CallStartState -> {
                if (s.ifSameUrl(url) != null) {
                    // A null info returns early and keeps the previous stage untouched.
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // Call started at 1000 and connection acquired at 1030 give dnsDurationMillis
                    // 30, with connect still unknown.
                    state = ConnectionState(
                        startedAtMillis = s.callStartedAtMillis,
                        requestInfo = requestInfo,
                        connectionAcquiredAtMillis = now,
                        dnsDurationMillis = now - s.callStartedAtMillis,
                        connectDurationMillis = Long.MIN_VALUE,
                    )
                }
            }
            is ConnectionState -> {
                // the last acquired connection wins
                if (s.ifSameUrl(url) != null) {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // Repeat acquisition: with startedAt 1000, a previous connect of 50 and now
                    // 1080, connectDurationMillis becomes 50 + 80 = 130, and dns resets to
                    // unknown.
                    state = ConnectionState(
                        startedAtMillis = s.startedAtMillis,
                        requestInfo = requestInfo,
                        connectionAcquiredAtMillis = now,
                        dnsDurationMillis = Long.MIN_VALUE,
                        connectDurationMillis = s.connectDurationMillis.valueOrZero + (now - s.startedAtMillis),
                    )
                }
            }
            is ResponseHeadersStartState -> {
                if (s.ifSameUrl(url) != null) {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // The same accumulation applies; header timing gathered so far is discarded.
                    state = ConnectionState(
                        startedAtMillis = s.startedAtMillis,
                        requestInfo = requestInfo,
                        connectionAcquiredAtMillis = now,
                        dnsDurationMillis = Long.MIN_VALUE,
                        connectDurationMillis = s.connectDurationMillis.valueOrZero + (now - s.startedAtMillis),
                    )
                }
            }
            is ResponseHeadersEndState -> {
                if (s.ifSameUrl(url) != null) {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // Even after headers ended, a new acquisition for this url discards the
                    // finished header timing, so that response is not emitted.
                    state = ConnectionState(
                        startedAtMillis = s.startedAtMillis,
                        requestInfo = requestInfo,
                        connectionAcquiredAtMillis = now,
                        dnsDurationMillis = Long.MIN_VALUE,
                        connectDurationMillis = s.connectDurationMillis.valueOrZero + (now - s.startedAtMillis),
                    )
                }
            }
            null -> {
                // not started yet, the connection starts the tracking
                val requestInfo = request.resolveRequestInfo() ?: return
                // The acquisition moment becomes the time origin, with both dns and connect
                // unknown.
                state = ConnectionState(
                    startedAtMillis = now,
                    requestInfo = requestInfo,
                    connectionAcquiredAtMillis = now,
                    dnsDurationMillis = Long.MIN_VALUE,
                    connectDurationMillis = Long.MIN_VALUE,
                )
            }
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        // DNS start can also open tracking when callStart did not create a state.
        ensureStarted(call)
    }

    /**
     * Builds the record only from ResponseHeadersEndState for the same url, and clears state at
     * the end in every branch, so each tracked response is emitted at most once.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        val url = call.request().url
        val now = elapsedRealtime()
        when (val s = state) {
            is ResponseHeadersEndState -> {
                if (s.ifSameUrl(url) != null) {
                    // Trace: call start 1000, connection 1030 (dns 30), headers start 1100,
                    // headers end 1120, body end 1200 give time 200, connectingTime 30,
                    // requestResponseStartHeadersTime 70, headersReceivingTime 20,
                    // bodyReceivingTime 80, requestResponseTime 170.
                    val dnsDurationMillis = s.dnsDurationMillis.valueOrZero
                    val connectDurationMillis = s.connectDurationMillis.valueOrZero
                    val sinceConnectStartedMillis = now - s.connectStartedAtMillis
                    val totalDurationMillis = now - s.startedAtMillis
                    val responseBodyEnded = now - s.responseHeadersEndedAtMillis
                    val event = ResponseTimingEvent(
                        requestId = s.syntheticRequestId,
                        request = s.requestInfo,
                        time = totalDurationMillis,
                        connectingTime = dnsDurationMillis + connectDurationMillis,
                        requestResponseStartHeadersTime = s.responseHeadersDurationMillis,
                        headersReceivingTime = s.responseHeadersElapsedMillis,
                        bodyReceivingTime = responseBodyEnded,
                        requestResponseTime = sinceConnectStartedMillis,
                        responseSize = byteCount,
                        shouldReport = !s.isCached,
                    )
                    // Only uncached records become lastEvent, so a cached response never seeds
                    // restored timing; shouldReport passes the same flag to the callback.
                    if (!s.isCached) {
                        lastEvent = event
                    }

                    // The callback runs inline, inside this OkHttp callback, before the state is
                    // cleared.
                    eventCallback.invoke(event)
                }
            }
            is ResponseHeadersStartState,
            is ConnectionState,
            is CallStartState,
            -> {
                // Headers never ended for this response, so nothing is emitted and the reset below
                // drops the stage.
                Logger.log(7, TAG, "Illegal state=$s on responseBodyEnd, url=$url, elapse ${now - s.startedAtMillis}", null)
            }
            null -> {
                // not tracking, nothing to emit
            }
        }
        state = null
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        val request = call.request()
        val now = elapsedRealtime()

        var isCached = response.isCached

        val url = request.url.toString()
        val sentRequestAtMillis = response.sentRequestAtMillis
        val receivedResponseATMillis = response.receivedResponseAtMillis
        // The id combines the response's send and receive timestamps with the url, so repeated
        // responses for one url get different ids.
        val requestId = SyntheticRequestId(sentRequestAtMillis, receivedResponseATMillis, url)

        // Only a header-start stage, or an earlier header end for the same url, moves to
        // ResponseHeadersEndState; a url mismatch leaves the state unchanged.
        when (val s = state) {
            is ResponseHeadersStartState -> {
                if (s.ifSameUrl(request.url) != null) {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // Headers started at 1100 and ending at 1120 give responseHeadersElapsedMillis
                    // 20 and endedAt 1120, which responseBodyEnd then uses as the start of the
                    // body time.
                    state = ResponseHeadersEndState(
                        startedAtMillis = s.startedAtMillis,
                        requestInfo = requestInfo,
                        responseHeadersDurationMillis = s.responseHeadersDurationMillis,
                        dnsDurationMillis = s.dnsDurationMillis,
                        responseHeadersStartedAtMillis = s.responseHeadersStartedAtMillis,
                        responseHeadersElapsedMillis = now - s.responseHeadersStartedAtMillis,
                        responseHeadersEndedAtMillis = now,
                        connectStartedAtMillis = s.connectStartedAtMillis,
                        connectDurationMillis = s.connectDurationMillis,
                        syntheticRequestId = requestId,
                        isCached = isCached,
                    )
                }
            }
            is ResponseHeadersEndState -> {
                // same url again, the last response headers win
                if (s.ifSameUrl(request.url) != null) {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // Keeps the original header start, so the elapsed time spans both header sets;
                    // the id and cache flag come from the newest response.
                    state = ResponseHeadersEndState(
                        startedAtMillis = s.startedAtMillis,
                        requestInfo = requestInfo,
                        responseHeadersDurationMillis = s.responseHeadersDurationMillis,
                        dnsDurationMillis = s.dnsDurationMillis,
                        responseHeadersStartedAtMillis = s.responseHeadersStartedAtMillis,
                        responseHeadersElapsedMillis = now - s.responseHeadersStartedAtMillis,
                        responseHeadersEndedAtMillis = now,
                        connectStartedAtMillis = s.connectStartedAtMillis,
                        connectDurationMillis = s.connectDurationMillis,
                        syntheticRequestId = requestId,
                        isCached = isCached,
                    )
                }
            }
            is ConnectionState,
            is CallStartState,
            -> {
                // Headers cannot end before they start here, so the stage is dropped; the later
                // body end then finds null and emits nothing.
                Logger.log(7, TAG, "Illegal state=$s on responseHeadersEnd, url=$url, elapse ${now - s.startedAtMillis}", null)
                state = null
            }
            null -> {
                // not tracking, nothing to update
            }
        }
    }

    override fun responseHeadersStart(call: Call) {
        val request = call.request()
        val url = request.url
        val now = elapsedRealtime()

        // The header wait is measured from the connection moment, not from the call start.
        when (val s = state) {
            is ConnectionState -> {
                if (s.ifSameUrl(url) != null) {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // Connection acquired at 1030 and headers starting at 1100 give
                    // responseHeadersDurationMillis 70; the acquisition moment is kept as
                    // connectStartedAtMillis for requestResponseTime.
                    state = ResponseHeadersStartState(
                        startedAtMillis = s.startedAtMillis,
                        requestInfo = requestInfo,
                        connectStartedAtMillis = s.connectionAcquiredAtMillis,
                        connectDurationMillis = s.connectDurationMillis,
                        dnsDurationMillis = s.dnsDurationMillis,
                        responseHeadersDurationMillis = now - s.connectionAcquiredAtMillis,
                        responseHeadersStartedAtMillis = now,
                    )
                }
            }
            is ResponseHeadersEndState -> {
                if (s.ifSameUrl(url) != null) {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    // A new header round for the same url measures its wait from the kept
                    // connection moment, not from the previous headers end, and the finished
                    // record is replaced without being emitted.
                    state = ResponseHeadersStartState(
                        startedAtMillis = s.startedAtMillis,
                        requestInfo = requestInfo,
                        connectStartedAtMillis = s.connectStartedAtMillis,
                        connectDurationMillis = s.connectDurationMillis,
                        dnsDurationMillis = s.dnsDurationMillis,
                        responseHeadersDurationMillis = now - s.connectStartedAtMillis,
                        responseHeadersStartedAtMillis = now,
                    )
                }
            }
            null -> {
                // no running state: restore the timing from the last event of the same url, if any
                val event = lastEvent?.takeIf { it.request.text == url.toString() }
                // The early return inside let leaves the whole method, so the state stays null.
                state = event?.let {
                    val requestInfo = request.resolveRequestInfo() ?: return
                    val responseHeadersDurationMillis = it.requestResponseStartHeadersTime
                    val dnsAndConnectDurationMillis = it.connectingTime
                    // Timestamps are back-dated from the previous event. With now 5000, headers
                    // 110 and dns+connect 40, startedAt is 4850 and connectStartedAt is 4890. The
                    // combined dns+connect figure goes into dnsDurationMillis with connect
                    // unknown, so responseBodyEnd counts it once.
                    ResponseHeadersStartState(
                        startedAtMillis = now - responseHeadersDurationMillis - dnsAndConnectDurationMillis.valueOrZero,
                        requestInfo = requestInfo,
                        connectStartedAtMillis = now - responseHeadersDurationMillis,
                        connectDurationMillis = Long.MIN_VALUE,
                        dnsDurationMillis = dnsAndConnectDurationMillis,
                        responseHeadersDurationMillis = responseHeadersDurationMillis,
                        responseHeadersStartedAtMillis = now,
                    )
                }
            }
            is ResponseHeadersStartState,
            is CallStartState,
            -> {
                // Two header starts in a row, or a header start with no connection, drop the
                // stage, so this response produces no record.
                Logger.log(7, TAG, "Illegal state=$s on responseHeadersStart, url=$url, elapse ${now - s.startedAtMillis}", null)
                state = null
            }
        }
    }
    //endregion
}
