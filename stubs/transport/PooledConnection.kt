// Stand-in for OkHttp's internal RealConnection: the counters and flags its Exchange's
// trackFailure changes under the connection's lock, and connectFailed, which puts a failed route in
// the client's route database.
package transport

import java.io.IOException

class PooledConnection(@JvmField val route: Any?, @JvmField val http2Connection: Any?) {
    @JvmField var refusedStreamCount: Int = 0
    @JvmField var noNewExchanges: Boolean = false
    @JvmField var routeFailureCount: Int = 0
    @JvmField var successCount: Int = 0

    companion object {
        @JvmStatic
        fun connectFailed(client: HttpClient, failedRoute: Any?, failure: IOException) {
            synchronized(client.failedRoutes) { client.failedRoutes.add(failedRoute) }
        }
    }
}
