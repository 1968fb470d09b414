/*
 * Runs real OkHttp calls against a local HTTP server and checks that NetworkTimingListener reports
 * exactly one timing event for a completed GET and none for a call that cannot connect.
 */
package app.network.analytics

import app.dispatch.EventContext
import app.dispatch.GetRequest
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTimingListenerTest {
    @Test
    fun aFinishedResponseGivesOneTimingEventAndAFailedCallNone() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = "twelve bytes".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        val events = ArrayList<EventContext>()
        val client = OkHttpClient.Builder().eventListener(NetworkTimingListener { events.add(it) }).build()
        val url = "http://127.0.0.1:${server.address.port}/list"
        // The body is read to its end before the response is closed.
        client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val event = events.single()
        assertTrue(event.request is GetRequest)
        // The event holds the full URL, "http" as its variations, the 12 bytes of "twelve bytes"
        // and a report flag of true.
        assertEquals(listOf(url, "http", 12L, true), listOf(event.request.text, event.request.variations, event.responseSize, event.shouldReport))
        // The total time is at least the body receiving time, and that time is not negative.
        assertTrue(event.time >= event.bodyReceivingTime && event.bodyReceivingTime >= 0)
        server.stop(0)
        // With the server stopped the call throws, and runCatching keeps that from failing the
        // test.
        runCatching { client.newCall(Request.Builder().url(url).build()).execute() }
        assertEquals(1, events.size)
    }
}
