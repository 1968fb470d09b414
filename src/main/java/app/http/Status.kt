package app.http

/** The timings of one request: its whole time, its connecting time and its request-response time. */
class Status(
    @JvmField val urlType: String?,
    @JvmField val url: String?,
    @JvmField val time: Long,
    @JvmField val connectingTime: Long,
    @JvmField val requestResponseTime: Long,
)
