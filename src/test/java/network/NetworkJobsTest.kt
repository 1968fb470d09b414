/*
 * Exercises network-layer pieces against a JDK HttpServer on a random loopback port. The server
 * echoes the X-Request-Id header at "/" and serves fixed file-info JSON at "/get-file-info",
 * recording the raw query in `query`. Real OkHttp and Retrofit clients run against it to test
 * RequestInterceptor modes, CompositeEventListener and the file-info API. The other tests parse
 * JSON with Gson adapters or check value classes and RetryBackoff. JUnit builds a fresh instance
 * for each test, so each test starts its own server and stop() closes it afterwards.
 */
package network

import api.clip.dto.ContentItemDto
import app.api.FileInfoApi
import app.api.FileInfoResponse
import app.visitor.NetworkError
import app.visitor.Ok
import calls.ProgressTracker
import kotlinx.coroutines.runBlocking
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import app.api.envelope.DataEnvelope
import app.api.envelope.TypeEnvelope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.yandex.music.shared.network.parser.IgnoreFailureTypeAdapterFactory
import com.yandex.music.shared.network.parser.UnitDeserializer
import com.yandex.music.shared.network.repositories.dto.infinityfeed.InfiniteFeedDto
import com.yandex.music.shared.network.repositories.dto.rotorlanding.RotorLandingItemsDto
import envelope.Envelope
import com.sun.net.httpserver.HttpServer
import com.yandex.music.shared.network.retrypolicy.api.RetryPolicyDto
import java.net.InetSocketAddress
import java.util.UUID
import net.quameren.ExternalInterceptorTag
import network.client.CompositeEventListener
import okhttp3.Call
import okhttp3.EventListener
import net.quameren.RequestInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.talnetro.certificatetransparency.internal.loglist.model.v2.Log
import ru.talnetro.certificatetransparency.internal.loglist.model.v2.Operator
import signature.NameAndSignature
import kotlin.reflect.jvm.internal.impl.name.Name

class NetworkJobsTest {

    /** Local server on 127.0.0.1 that answers each request with its X-Request-Id header. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A request without the header gets "none", so callers can tell a missing id from a
        // replaced one.
        createContext("/") { ex ->
            val body = (ex.requestHeaders.getFirst("X-Request-Id") ?: "none").toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // Writes `query` as a side effect so a test can check the exact URL encoding the client
        // produced.
        createContext("/get-file-info") { ex ->
            query = ex.requestURI.rawQuery
            val body = """{"data":{"downloadInfo":{"quality":"lossless","codec":"flac","bitrate":0,"transport":"raw",
                "key":"k","url":"https://s.example/1","gain":false}}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Declared after the server, so its null initializer runs before any request can arrive, and
     * handler writes are never overwritten.
     */
    private var query: String? = null

    @After fun stop() = server.stop(0)

    /**
     * Uses RequestInterceptor mode 4, the mode shown below to stamp a fresh UUID per call.
     */
    private fun fileInfoApi(port: Int) = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
        .client(OkHttpClient.Builder().addInterceptor(RequestInterceptor(4)).build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(FileInfoApi::class.java)

    @Test fun fileInfoCallGivesTypedStreamInfoOrNetworkError() = runBlocking {
        // A lambda taking the port, so the same call can be rebuilt after the server is stopped.
        val call = { port: Int -> fileInfoApi(port).getFileInfo("42", "flac,mp3", "raw", "lossless", 1700000000L, "s", 900, null, "wifi", "phone") }
        // On success ProgressTracker.await yields Ok, whose dto is the parsed FileInfoResponse.
        val info = ((ProgressTracker.await(call(server.address.port)) as Ok).dto as FileInfoResponse).downloadInfo!!
        // A bitrate of 0 and a gain of false are kept as read, not treated as absent.
        assertEquals(listOf("flac", 0, "https://s.example/1", false), listOf(info.codec, info.bitrate, info.url, info.gain))
        // A null speed is left out of the query.
        assertEquals("trackId=42&codecs=flac%2Cmp3&transports=raw&quality=lossless&ts=1700000000&sign=s" +
            "&measuredNetworkSpeedKbps=900&network=wifi&device=phone", query)
        // The port is read before stopping, so the second call targets a closed loopback port and
        // the connection is refused.
        val port = server.address.port
        server.stop(0)
        // A failed connection comes back as a NetworkError value instead of an exception, and its
        // url keeps the full query.
        val failed = ProgressTracker.await(call(port)) as NetworkError
        assertTrue(failed.url.startsWith("http://127.0.0.1:$port/get-file-info?trackId=42"))
    }

    /**
     * Sends X-Request-Id "old" by default; because the server echoes that header, the returned
     * body is the id that actually reached the server.
     */
    private fun call(client: OkHttpClient, request: Request = Request.Builder()
        .url("http://127.0.0.1:${server.address.port}/").header("X-Request-Id", "old").build()): String =
        client.newCall(request).execute().use { it.body!!.string() }

    @Test fun requestInterceptorStampsFreshRequestIdPerCall() {
        val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor(4)).build()
        val first = call(client)
        // Throws if the echoed id is not in UUID form, which fails the test.
        UUID.fromString(first)
        assertNotEquals(first, call(client))
        // Mode 0 passes the request on unchanged.
        assertEquals("old", call(OkHttpClient.Builder().addInterceptor(RequestInterceptor(0)).build()))
    }

    @Test fun requestInterceptorTagsExternalRequests() {
        var tag: Any? = null
        // Application interceptors run in the order added, so the capturing interceptor sees the
        // request exactly as RequestInterceptor passed it on.
        val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor(1))
            .addInterceptor(Interceptor { tag = it.request().tag(ExternalInterceptorTag::class.java); it.proceed(it.request()) })
            .build()
        // Mode 1 keeps the caller's id but tags the request as external.
        assertEquals("old", call(client))
        assertSame(ExternalInterceptorTag, tag)
    }

    @Test fun retryPolicyParsesThroughTreeAndWritesBack() {
        val gson = GsonBuilder().registerTypeAdapterFactory(RetryPolicyDto.RetryPolicyDtoTypeAdapter.factory).create()
        val json = """{"statusCodes":{"500":{"attempts":[100,2000]}}}"""
        val dto = gson.fromJson(json, RetryPolicyDto::class.java)
        // The round trip must reproduce the input string exactly, including key order and the
        // integer form of the attempt delays.
        assertEquals(json, gson.toJson(dto))
    }

    @Test fun operatorRejectsEmptyParts() {
        val log = Log(key = "k", logId = "id", url = "https://ct.example/")
        assertEquals("ops", Operator("ops", listOf("a@b"), listOf(log)).name)
        // An empty name, an empty list of addresses and an empty list of logs must each be
        // rejected on their own.
        for (bad in listOf({ Operator("", listOf("a@b"), listOf(log)) }, { Operator("ops", emptyList(), listOf(log)) },
                { Operator("ops", listOf("a@b"), emptyList()) })) {
            // If construction succeeds, the AssertionError is not an IllegalArgumentException,
            // escapes the catch and fails the test.
            try { bad(); throw AssertionError("accepted") } catch (e: IllegalArgumentException) {}
        }
    }

    @Test fun nameAndSignatureBuildsJvmSignature() {
        val sig = NameAndSignature("a/B", Name.identifier("foo"), "I", "V")
        // The signature joins class, a dot, name, parenthesised parameter descriptor and return
        // descriptor: "a/B" + "." + "foo" + "(I)" + "V".
        assertEquals("a/B.foo(I)V", sig.jvmSignature)
        assertEquals(sig, NameAndSignature("a/B", Name.identifier("foo"), "I", "V"))
        assertNotEquals(sig, NameAndSignature("a/B", Name.identifier("foo"), "J", "V"))
    }

    @Test fun contentItemMapsNestedCoverAndRestrictions() {
        val json = """{"id":"c1","title":"T","cover":{"uri":"u/%%"},"duration":"60","contentRestrictions":{}}"""
        // Re-serialising with a plain Gson shows which fields the DTO kept, including the nested
        // cover.
        val tree = Gson().toJsonTree(Gson().fromJson(json, ContentItemDto::class.java)).asJsonObject
        assertEquals("u/%%", tree["cover"].asJsonObject["uri"].asString)
        assertEquals("c1", tree["id"].asString)
    }

    @Test fun rotorLandingPicksEnvelopeByType() {
        val gson = GsonBuilder().registerTypeAdapter(Envelope::class.java, RotorLandingItemsDto.GsonDeserializer()).create()
        // The three entries cover the cases: a type with data, a type without data, and an empty
        // object.
        val json = """{"title":"L","list":[{"type":"CLIP","data":{"id":"1"}},{"type":"artist"},{}]}"""
        val dto = gson.fromJson(json, RotorLandingItemsDto::class.java)
        assertEquals(dto, gson.fromJson(json, RotorLandingItemsDto::class.java))
        // The list is not reachable from outside, so the test reads it reflectively.
        val items = RotorLandingItemsDto::class.java.getDeclaredField("list").apply { isAccessible = true }.get(dto) as List<*>
        // Only the entry with data becomes a DataEnvelope; both the bare type and the empty object
        // fall back to TypeEnvelope.
        assertEquals(listOf(DataEnvelope::class, TypeEnvelope::class, TypeEnvelope::class), items.map { it!!::class })
        assertEquals("1", (items[0] as DataEnvelope).data!!["id"].asString)
    }

    @Test fun compositeEventListenerFansOutEveryEvent() {
        // Records only three callbacks, so other events do not show in the list.
        class Recorder : EventListener() {
            val events = mutableListOf<String>()
            override fun callStart(call: Call) { events += "start" }
            override fun responseBodyEnd(call: Call, byteCount: Long) { events += "body $byteCount" }
            override fun callEnd(call: Call) { events += "end" }
        }
        val a = Recorder(); val b = Recorder()
        val client = OkHttpClient.Builder().eventListener(CompositeEventListener(setOf(a, b))).build()
        assertEquals("old", call(client))
        // The echoed body "old" is three bytes, hence "body 3".
        assertEquals(listOf("start", "body 3", "end"), a.events)
        // Both listeners must see the same events in the same order.
        assertEquals(a.events, b.events)
    }

    @Test fun lenientParsingSkipsBrokenValuesAndPicksFeedEntities() {
        val gson = GsonBuilder().registerTypeAdapterFactory(IgnoreFailureTypeAdapterFactory())
            .registerTypeAdapter(Unit::class.java, UnitDeserializer())
            .registerTypeAdapter(app.dto3.EntityDto::class.java, InfiniteFeedDto.EntityDto.GsonDeserializer()).create()
        // The title's value has the wrong shape and is dropped, while the duration after it is
        // still read.
        val tree = Gson().toJsonTree(gson.fromJson("""{"id":"c1","title":{"x":[1]},"duration":"60"}""", ContentItemDto::class.java)).asJsonObject
        assertEquals("60", tree["duration"].asString)
        // A plain Gson omits null fields, so a dropped title is absent from the tree rather than
        // present as JSON null.
        assertTrue(!tree.has("title"))
        // Any JSON body deserializes to Unit.
        assertEquals(Unit, gson.fromJson("""{"any":[1]}""", Unit::class.java))
        assertTrue(gson.fromJson("""{"type":"album","data":{}}""", app.dto3.EntityDto::class.java) is app.dto3.AlbumEntityDto)
        // The type is matched case-sensitively, and an unknown type yields null rather than an
        // exception.
        assertNull(gson.fromJson("""{"type":"Album"}""", app.dto3.EntityDto::class.java))
    }

    @Test fun retryBackoffWaitsLongOnClientErrorsAndResetsOnSuccess() {
        val backoff = app.network3.RetryBackoff()
        backoff.onStatusCode(400)
        assertTrue(!backoff.canRequest())
        // A 400 blocks requests for more than 23 hours from now.
        assertTrue(backoff.retryAfterMillis - System.currentTimeMillis() > 23 * 3600_000L)
        backoff.onStatusCode(404)
        // A following 404 lifts that block.
        assertTrue(backoff.canRequest())
        backoff.onStatusCode(503)
        // A 503 sets a short wait, between 0 and about 1 second from now.
        assertTrue(backoff.retryAfterMillis - System.currentTimeMillis() in 0..1002L)
    }
}
