// Stand-in for OkHttp's internal ExchangeCodec, with the members app.network.call.CallExchange's
// copy of its Exchange calls.
package codecs

import http.HttpResponse
import http.ResponseBuilder
import okio.Source
import transport.PooledConnection

interface ResponseCodec {
    fun connection(): PooledConnection

    fun reportedContentLength(response: HttpResponse): Long

    fun openResponseBodySource(response: HttpResponse): Source

    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder?
}
