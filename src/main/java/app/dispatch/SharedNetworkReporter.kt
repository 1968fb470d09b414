/*
 * Pairs recorded network timing contexts with later completion events and reports them, along with
 * backend errors and illegal network modes, as JSON to analytics. recordNetworkTimings stores a
 * context in networkMap under its SyntheticRequestId, and reportNetworkTimings removes it by the
 * same id and reports it, so recording must come first or nothing is sent. reportBackendError
 * drops any pending entry for the request's client. All map access goes through the lock, and
 * describeRequest builds the common JSON fields each report shares.
 */
package app.dispatch

import analytics.Metadata
import app.cache.UnknownBuildTypeException
import app.dispatch.ReportLimiter as TaskDispatcher
import collections.CollectionUtils
import com.google.gson.JsonObject
import com.yandex.music.shared.utils.assertions.Assertions
import config.ReporterConfig
import events.IllegalNetworkModeEvent
import app.functions.ActionFunction
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class SharedNetworkReporter(val analytics: Metadata, @JvmField val config: ReporterConfig) {
    /**
     * Each dispatcher gets a RetryTask and KeySelector with its own index, 0 to 3.
     */
    val recordDispatcher = TaskDispatcher(RetryTask(this, 0), KeySelector(0))
    val timingsReportDispatcher = TaskDispatcher(RetryTask(this, 1), KeySelector(1))
    val backendErrorDispatcher = TaskDispatcher(RetryTask(this, 2), KeySelector(2))
    val illegalModeDispatcher = TaskDispatcher(RetryTask(this, 3), KeySelector(3))

    /**
     * Insertion-ordered; replaced wholesale when it grows past 10000 entries.
     */
    var networkMap: LinkedHashMap<SyntheticRequestId, EventContext> = LinkedHashMap<SyntheticRequestId, EventContext>()

    // Guards networkMap
    val lock = ReentrantLock()

    fun reportBackendError(event: Request) {
        this.lock.lock()
        try {
            // Removed before the limiter check, so the pending timing is dropped even when the
            // error report itself is not sent.
            this.networkMap.remove(event.client)
        } finally {
            this.lock.unlock()
        }

        // The error is reported only when tryAcquire on the backend-error dispatcher returns true.
        if (this.backendErrorDispatcher.tryAcquire(event)) {
            val json = describeRequest(event.kind, DispatchLambda(event, 1, this))

            // Only ListenedRequest carries error message and name, and the flag tells readers
            // whether those fields are present; a null errorInfo adds them as JSON null, and any
            // other request kind throws.
            if (event is ListenedRequest) {
                val error = event.listener

                json.addProperty("backendErrorMessage", error.errorInfo()?.message())
                json.addProperty("backendErrorName", error.errorInfo()?.name())
                json.addProperty("musBackendFormatDescription", true)
            } else if (event is PlainRequest) {
                json.addProperty("musBackendFormatDescription", false)
            } else {
                throw UnknownBuildTypeException(0)
            }

            this.analytics.report("backend_error", json.toString())
        }
    }

    fun reportNetworkTimings(event: ChunkState) {
        val timings: EventContext?
        this.lock.lock()
        try {
            // Removing rather than reading means each recorded context is reported at most once;
            // an id never recorded yields null and no report.
            timings = this.networkMap.remove(event.target as SyntheticRequestId)
        } finally {
            this.lock.unlock()
        }

        if (timings != null) {
            val json = describeRequest(timings.request, DispatchLambda(timings, 0, event))

            this.analytics.report("network_timings", json.toString())
        }
    }

    fun reportIllegalNetworkMode(event: IllegalNetworkModeEvent) {
        val invoker = BranchingInvoker(0, event)

        // Unlike the other reports, this one takes no lock and goes through no dispatcher.
        val json = describeRequest(event.request as RequestInfo, invoker)

        this.analytics.report("illegal_network_mode", json.toString())
    }

    fun recordNetworkTimings(networkTimings: EventContext) {
        // Contexts with shouldReport false are never stored, so a later reportNetworkTimings finds
        // nothing for them.
        if (!networkTimings.shouldReport) {
            return
        }

        if (recordDispatcher.tryAcquire(networkTimings)) {
            this.lock.lock()
            try {
                // Checked before the insert: at 10001 entries the map is rebuilt from the 5000
                // entries CollectionUtils.take returns, and the put below brings it to 5001. If
                // throwOrSkip throws, the finally still releases the lock and the map is left
                // unchanged.
                if (this.networkMap.size > 10000) {
                    // networkMap grew too large: rebuild it from 5000 of its entries
                    val ex: Exception = UnknownBuildTypeException("networkMap to large, recreating it, size=" + this.networkMap.size)
                    Assertions.throwOrSkip("SharedNetworkReporter", ex)

                    val map = LinkedHashMap<SyntheticRequestId, EventContext>()
                    for (entry in CollectionUtils.take(this.networkMap.entries, 5000)) {
                        map.put(entry.key, entry.value)
                    }
                    this.networkMap = map
                }
                // An equal requestId replaces the earlier context, which relies on
                // SyntheticRequestId value equality.
                this.networkMap.put(networkTimings.requestId, networkTimings)
            } finally {
                this.lock.unlock()
            }
        }
    }

    companion object {

        @JvmStatic
        fun describeRequest(request: RequestInfo, lambda: ActionFunction): JsonObject {
            val json: JsonObject = JsonObject()
            json.addProperty("url", request.text as String?)
            json.addProperty("urlScheme", request.variations as String?)
            json.addProperty("urlType", requestMethod(request))
            json.addProperty("typedUrlScheme", requestMethod(request) + "_" + (request.variations as String?))
            lambda.invoke(json)
            return json
        }

        @JvmStatic
        fun requestMethod(request: RequestInfo): String {
            if (request is EmptyRequest) {
                return "EMPTY"
            } else if (request is GetRequest) {
                return "GET"
            } else if (request is PostRequest) {
                return "POST"
            } else if (request is PutRequest) {
                return "PUT"
            }
            throw UnknownBuildTypeException(0)
        }
    }
}
