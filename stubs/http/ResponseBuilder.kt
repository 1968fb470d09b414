// Stand-in for OkHttp's Response.Builder (its internal exchange field), as a codec's
// readResponseHeaders gives it and app.network.call.CallExchange sets the exchange.
package http

import app.network.call.CallExchange

class ResponseBuilder(@JvmField val code: Int) {
    @JvmField
    var exchange: CallExchange? = null
}
