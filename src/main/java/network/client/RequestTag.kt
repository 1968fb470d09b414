package network.client

import java.util.concurrent.atomic.AtomicInteger

/** The id the logging interceptor tags each request with, so its request and response lines pair up. */
class RequestTag(val id: String) {
    companion object {
        /** Counts the requests logged in this process; each takes the next value as its id. */
        @JvmField
        val counter = AtomicInteger()
    }
}
