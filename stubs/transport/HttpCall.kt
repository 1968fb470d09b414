// Stand-in for OkHttp's internal RealCall, as app.network.call.CallExchange's copy of its
// Exchange reports a finished request or response body to it (messageDone), reads its canceled
// flag and hands on its client.
package transport

import app.network.call.CallExchange
import java.io.IOException

class HttpCall(@JvmField val client: HttpClient) {
    @Volatile
    @JvmField
    var canceled: Boolean = false

    var requestBodyOpen: Boolean = true
        private set
    var responseBodyOpen: Boolean = true
        private set

    /** Closes the bodies the exchange says are done; the failure, if any, goes back to the caller. */
    fun onMessageDone(exchange: CallExchange, requestDone: Boolean, responseDone: Boolean, e: IOException?): IOException? {
        synchronized(this) {
            if (requestDone) requestBodyOpen = false
            if (responseDone) responseBodyOpen = false
        }
        return e
    }
}
