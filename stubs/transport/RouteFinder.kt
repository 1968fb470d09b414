// Stand-in for OkHttp's internal ExchangeFinder.trackFailure: it counts refused streams, shut-down
// connections and other failures, which decide whether another route is tried.
package transport

import http2.ShutdownError
import http2.StreamResetError
import java.io.IOException

class RouteFinder {
    var refusedStreamCount: Int = 0
        private set
    var connectionShutdownCount: Int = 0
        private set
    var otherFailureCount: Int = 0
        private set

    fun trackFailure(e: IOException) {
        when {
            e is StreamResetError && e.errorCode == 8 -> refusedStreamCount++
            e is ShutdownError -> connectionShutdownCount++
            else -> otherFailureCount++
        }
    }
}
