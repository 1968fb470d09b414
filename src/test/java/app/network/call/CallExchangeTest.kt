/*
 * Tests CallExchange with a hand-made codec and a listener that records each event as a string.
 * The first test reads a body and checks its single end event. The second feeds failures to pooled
 * connections and checks their flags, failure counts and the client's failed routes. The third
 * checks that a sign-in failure reaches the client only after the manager's looper runs.
 */
package app.network.call

import android.os.Handler
import android.os.Looper
import api.ApiClient
import codecs.ResponseCodec
import common.ConnectResult
import http.CallEventListener
import http.HttpResponse
import http.ResponseBuilder
import http2.StreamResetError
import java.io.IOException
import okhttp3.Headers.Companion.headersOf
import okio.Buffer
import okio.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import transport.HttpCall
import transport.HttpClient
import transport.PooledConnection
import transport.RouteFinder

/** The exchange copy: body events reach the listener once, failures mark the connection, a sign-in failure disconnects. */
@RunWith(RobolectricTestRunner::class)
class CallExchangeTest {
    private val events = ArrayList<String>()
    private val listener = object : CallEventListener {
        override fun onRequestBodyEnd(call: HttpCall, byteCount: Long) { events += "requestEnd $byteCount" }
        override fun onRequestFailed(call: HttpCall, e: IOException) { events += "requestFailed" }
        override fun onResponseBodyEnd(call: HttpCall, byteCount: Long) { events += "responseEnd $byteCount" }
        override fun onResponseFailed(call: HttpCall, e: IOException) { events += "responseFailed ${e.message}" }
    }

    /**
     * The fake codec returns the given connection, reports the body's length as the content
     * length, serves the body from a buffer and answers headers with a 200 builder.
     */
    private fun codec(connection: PooledConnection, body: String) = object : ResponseCodec {
        override fun connection() = connection
        override fun reportedContentLength(response: HttpResponse) = body.length.toLong()
        override fun openResponseBodySource(response: HttpResponse): Source = Buffer().writeUtf8(body)
        override fun readResponseHeaders(expectContinue: Boolean) = ResponseBuilder(200)
    }

    @Test
    fun aBodyReadToItsEndIsReportedOnceWithItsLength() {
        val call = HttpCall(HttpClient())
        val exchange = CallExchange(call, listener, RouteFinder(), codec(PooledConnection("r", null), "hello"))
        // The builder from responseHeaderStart is bound to this same exchange.
        assertTrue(exchange.responseHeaderStart(false)!!.exchange === exchange)
        val body = exchange.openResponseBody(HttpResponse(headersOf("Content-Type", "text/plain")))
        assertEquals("text/plain", body.contentType()!!.toString())
        // Reading "hello" to its end gives exactly one end event, with a length of 5 and no
        // failure event.
        assertEquals("hello", body.string())
        assertEquals(listOf("responseEnd 5"), events)
        // After the end, the call no longer counts its response body as open.
        assertFalse(call.responseBodyOpen)
    }

    @Test
    fun refusedStreamsAreToleratedOnceAndAFailedFirstConnectFailsItsRoute() {
        val client = HttpClient()
        val call = HttpCall(client)
        val http2 = PooledConnection("r2", Any())
        val exchange = CallExchange(call, listener, RouteFinder(), codec(http2, ""))
        exchange.trackFailure(StreamResetError(8))
        // The first reset with code 8 is tolerated: the connection still takes new exchanges and
        // no route failure is counted.
        assertEquals(listOf(false, 0), listOf(http2.noNewExchanges, http2.routeFailureCount))
        exchange.trackFailure(StreamResetError(8))
        // A second reset stops new exchanges and counts one route failure.
        assertEquals(listOf(true, 1), listOf(http2.noNewExchanges, http2.routeFailureCount))
        // A cancel of a call that was canceled is no route failure.
        call.canceled = true
        exchange.trackFailure(StreamResetError(9))
        assertEquals(1, http2.routeFailureCount)

        // An HTTP/1 connection that never carried an exchange fails its route.
        val http1 = PooledConnection("r1", null)
        CallExchange(call, listener, RouteFinder(), codec(http1, "")).trackFailure(IOException("reset"))
        assertEquals(listOf(true, 1), listOf(http1.noNewExchanges, http1.routeFailureCount))
        // Only "r1" is in the client's failed routes; the failure counted on "r2" did not add that
        // route.
        assertEquals(setOf<Any?>("r1"), client.failedRoutes)
        // The exchange records that it has seen a failure.
        assertTrue(exchange.hasFailure)
    }

    @Test
    fun aSignInFailureDisconnectsTheClientOnTheManagersThread() {
        // The manager posts its work to the main looper, so the disconnect waits until that looper
        // runs.
        val manager = ClientManager(Handler(Looper.getMainLooper()))
        val reasons = ArrayList<String>()
        val client = object : ApiClient {
            override fun disconnect(reason: String) { reasons += reason }
        }
        val key = ClientKey("auth")
        val connection = ClientConnection(manager, client)
        manager.clients[key] = connection
        val result = ConnectResult(4, "SIGN_IN_REQUIRED")
        CallExchange(manager, client, key).onSignInFailure(result)
        // No reason arrives before the looper runs, because the disconnect was posted rather than
        // made at once.
        assertTrue(reasons.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // The reason names the client's class and the result.
        assertEquals(listOf("onSignInFailed for ${client.javaClass.name} with $result"), reasons)
        assertEquals(result, connection.failure)
        // The connection keeps the result as its failure and is removed from the manager's
        // clients.
        assertTrue(manager.clients.isEmpty())
    }
}
