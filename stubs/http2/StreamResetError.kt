// Stand-in for OkHttp's internal StreamResetException, with the HTTP/2 error code as a number
// (8 REFUSED_STREAM, 9 CANCEL), as app.network.call.CallExchange's copy compares it.
package http2

import java.io.IOException

class StreamResetError(@JvmField val errorCode: Int) : IOException("stream was reset: $errorCode")
