/*
 * Points the radio backend at a MockWebServer through the "radio.backend.url" system property,
 * triggers a request, and inspects AppMetrica's recorded events by name. `load` serves one canned
 * response to the stream loader taken from GlobalContext, and `reported` parses the matching
 * events' JSON. A successful list produces one timings event. An HTTP error produces a LoadFailure
 * and a backend_error event but no timings event. A body missing a title produces an empty success
 * and, later, a parse error event. The last test builds the player services' client and ties its
 * X-Request-Id header to the reported error.
 */
package api

import app.network2.NetworkProvider
import app.di2.GlobalContext
import app.services.ServiceRegistry
import component.AppComponent
import com.google.gson.JsonParser
import fmradio.FmRadioStreamLoader
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.runBlocking
import loading.LoadFailure
import loading.LoadSuccess
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import types.TypeKeys

/** The start's backend client reports its calls: a loaded list's timings, a failed load's backend error. */
@RunWith(RobolectricTestRunner::class)
class BackendReportingTest {

    /**
     * Queues exactly one response, so each call makes one request. The property is set before the
     * load so the loader's requests reach this server. The finally block clears the property and
     * shuts the server down even when the load throws, so a later test never inherits a stale URL.
     */
    private fun load(response: MockResponse): Any = runBlocking {
        val server = MockWebServer()
        server.enqueue(response)
        System.setProperty("radio.backend.url", server.url("/").toString())
        try {
            // Recorded events are a shared list, so they are cleared right before the call;
            // `reported` then sees only this load's events.
            AppMetrica.reportedEvents.clear()
            GlobalContext.get<FmRadioStreamLoader>(TypeKeys.of(FmRadioStreamLoader::class.java)).loadStreams()
        } finally {
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }

    /**
     * Keeps the events with the given name and parses each one's json payload as an object; a
     * payload that is not a JSON object would make the parse throw.
     */
    private fun reported(name: String) = AppMetrica.reportedEvents.filter { it.name == name }
        .map { JsonParser.parseString(it.json).asJsonObject }

    @Test
    fun aLoadedStationListReportsItsTimings() {
        // One station with all four fields gives a successful load with a single network_timings
        // event for the list path, sent as a GET.
        val result = load(MockResponse().setBody("""{"data":[{"radioId":"a","title":"A","imageUrl":"i","streamUrl":"s"}]}"""))
        assertTrue(result is LoadSuccess<*>)
        val timings = reported("network_timings").single()
        assertTrue(timings["url"].asString.endsWith("/radio-stream/available/list"))
        assertEquals("GET", timings["urlType"].asString)
    }

    @Test
    fun aFailedLoadCarriesAndReportsTheBackendsError() {
        // The 503 status becomes the failure's code, the error's message its message and the
        // error's name its type; the same name and message are reported under backendErrorName and
        // backendErrorMessage.
        val result = load(MockResponse().setResponseCode(503).setBody("""{"error":{"name":"busy","message":"try later"}}"""))
        val failure = result as LoadFailure
        assertEquals(listOf<Any?>(503, "try later", "busy"), listOf(failure.code, failure.message, failure.type))
        val error = reported("backend_error").single()
        assertEquals(listOf("busy", "try later"), listOf("backendErrorName", "backendErrorMessage").map { error[it].asString })
        assertTrue(reported("network_timings").isEmpty())
    }

    @Test
    fun aBodyMissingARequiredFieldIsReportedAsAParseError() {
        val result = load(MockResponse().setBody("""{"data":[{"radioId":"a","imageUrl":"i","streamUrl":"s"}]}"""))
        // The station without a title is dropped; the body is checked after the caller has it.
        assertEquals(0, (result as LoadSuccess<*>).items.size)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 s, because the parse error can be reported after load has
        // already returned; if it never arrives, `single()` on the next line fails.
        while (reported("json_parse_error").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(reported("json_parse_error").single()["url"].asString.endsWith("/radio-stream/available/list"))
    }

    /**
     * A minimal Retrofit service whose relative path "playlists" is resolved against the client's
     * base URL, which points at the mock server.
     */
    interface PlaylistsApi {
        @GET("playlists")
        fun playlists(): Call<Any?>
    }

    @Test
    fun thePlayerServicesClientStampsEachRequestWithTheIdItsErrorIsReportedUnder() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"error":{"name":"gone","message":"no list"}}"""))
        System.setProperty("radio.backend.url", server.url("/").toString())
        try {
            AppMetrica.reportedEvents.clear()
            // The player services as the start's integration graph builds them (EventContext kind 6), and their
            // backend client as its kind 10 makes it.
            val component = GlobalContext.current.get(AppComponent::class) as AppComponent
            val services = component.integration.value.graph.injector.scope!!.get(NetworkProvider::class) as NetworkProvider
            val api = ServiceRegistry.createClient(services).store.client.create(PlaylistsApi::class.java)
            // The latch is released by either callback, so the wait below ends on a response or a
            // failure and fails the test only if neither happens within 10 seconds.
            val done = CountDownLatch(1)
            api.playlists().enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) = done.countDown()
                override fun onFailure(call: Call<Any?>, t: Throwable) = done.countDown()
            })
            assertTrue(done.await(10, TimeUnit.SECONDS))
            // The header must be present; 36 characters is the length of a UUID written as text
            // with hyphens. The next line checks that the backend_error event carries the same id.
            val id = server.takeRequest().getHeader("X-Request-Id")!!
            assertEquals(36, id.length)
            assertEquals(id, reported("backend_error").single()["requestId"].asString)
        } finally {
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }
}
