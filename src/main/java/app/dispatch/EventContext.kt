package app.dispatch

/** The timings of one network request (ms) and its response size, as network_timings reports them. */
class EventContext(
    val request: RequestInfo,
    val requestId: SyntheticRequestId,
    val shouldReport: Boolean,
    val responseSize: Long,
    val time: Long,
    val connectingTime: Long,
    val requestResponseStartHeadersTime: Long,
    val requestResponseTime: Long,
    val headersReceivingTime: Long,
    val bodyReceivingTime: Long,
)
