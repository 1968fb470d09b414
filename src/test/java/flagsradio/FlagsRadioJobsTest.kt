/*
 * Covers the FM radio backend loader, flag and preference updates, station lookup tables, playable
 * ids, and how hand-built coroutine frames resume. The loader tests point FmRadioStreamLoader at a
 * local HttpServer through the radio.backend.url system property. They clear that property and
 * stop the server in finally. The other tests each call one piece on in-memory values: preference
 * maps, a fake Compose State, Gson, and continuations that record what reaches the outermost
 * frame.
 */
package flagsradio

import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import analytics.AnalyticsData
import android.net.Uri
import app.flags.CollectContinuation
import app.flags.TransformContinuation
import app.flags.clearFlagTask
import app.flow.ResumableAction
import app.pipeline.Pipeline
import app.playable.AnalyticsValues
import app.radio.ObserverHost
import app.radio.StationContinuation
import content.generated.GeneratedContentId
import feature.gridstation.StationSuspendCall
import fmradio.FmRadioLazyFactory
import fmradio.FmRadioPlayable
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import text.Alphabet
import app.radio.RadioStationIds
import capabilities.AvailabilityInfo
import com.google.gson.Gson
import feature.gridstation.DisplayTypeFlagUpdate
import fmradio.FmRadioContentId
import fmradio.FmRadioStream
import fmradio.FmRadioStreamLoader
import loading.LoadFailure
import loading.LoadSuccess
import networkmodule.NetworkSource
import session.SessionHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import radio.stations.StationAliases
import settings.SettingsRepository
import state.ResettableFlag
import state.check.StateTypeCheck
import station.ui.LoadingState
import station.ui.ReadyState

/** Robolectric: the backend client times its calls with the device clock. */
@RunWith(RobolectricTestRunner::class)
class FlagsRadioJobsTest {
    /** A backend on this machine answering the station list with [replies] (status, body), in turn. */
    private fun backend(vararg replies: Pair<Int, String>): HttpServer {
        // Replies are served in the order given, and each request uses up one of them.
        val next = ArrayDeque(replies.toList())
        // Port 0 lets the system pick a free port, which the tests read back from the server's
        // address.
        return HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/radio-stream/available/list") { ex ->
                val (code, body) = next.removeFirst()
                val bytes = body.toByteArray()
                // The exact length is sent before the body is written, so the client reads exactly
                // these bytes.
                ex.sendResponseHeaders(code, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            // The server is started before it is returned, so it can answer the first request.
            start()
        }
    }

    @Test
    fun stationListIsFetchedAndParsedFromTheBackend() = runBlocking {
        val server = backend(200 to """{"data":[{"radioId":"nashe","title":"Nashe","imageUrl":"i","streamUrl":"s","color":"#ff0000","active":true},{"radioId":"x","imageUrl":"i","streamUrl":"t"}]}""")
        // The base url the loader talks to comes from this property, so the property points the
        // loader at the local server.
        System.setProperty("radio.backend.url", "http://127.0.0.1:${server.address.port}/")
        try {
            // Rows without a title are dropped.
            val loaded = FmRadioStreamLoader(SessionHelper.buildNetworkModule(object : NetworkSource {})).loadStreams() as LoadSuccess<*>
            val stream = loaded.items.single() as FmRadioStream
            // "#ff0000" parses to opaque red, 0xffff0000 read as a signed int. isAvailable is
            // absent from the JSON and reads as false.
            assertEquals(listOf("nashe", "Nashe", "s", 0xffff0000.toInt(), true, false), listOf(stream.streamId, stream.title,
                stream.streamUri.toString(), stream.imageColor, stream.isActive, stream.isAvailable))
        } finally {
            System.clearProperty("radio.backend.url")
            server.stop(0)
        }
    }

    @Test
    fun aFailedLoadSaysWhyAndWhere() = runBlocking {
        val server = backend(200 to """{"error":{"name":"not-found","message":"no stations"}}""", 503 to "down",
            200 to """{"data":[{"radioId":"r","title":"R","imageUrl":"i","streamUrl":"s","color":"red-ish","videoCoverUri":""}]}""")
        System.setProperty("radio.backend.url", "http://127.0.0.1:${server.address.port}/")
        try {
            val loader = FmRadioStreamLoader(SessionHelper.buildNetworkModule(object : NetworkSource {}))
            val url = "http://127.0.0.1:${server.address.port}/radio-stream/available/list"
            // A 200 whose body holds an error object fails with the error's message and name,
            // together with the request url.
            assertEquals(LoadFailure(200, "no stations", "not-found", url, null), loader.loadStreams())
            // A plain 503 fails with the HTTP reason phrase as its message and no error name.
            assertEquals(LoadFailure(503, "Service Unavailable", null, url, null), loader.loadStreams())
            // A colour that does not parse is dropped, the station kept; an empty optional text is no text.
            val stream = (loader.loadStreams() as LoadSuccess<*>).items.single() as FmRadioStream
            assertEquals(listOf(null, null), listOf(stream.imageColor, stream.videoUrl))
            server.stop(0)
            // With the server stopped, the call fails with no status code and carries the
            // IOException as its cause.
            val unreachable = loader.loadStreams() as LoadFailure
            assertEquals(listOf(null, url), listOf(unreachable.code, unreachable.url))
            assertTrue(unreachable.cause is java.io.IOException)
        } finally {
            System.clearProperty("radio.backend.url")
            server.stop(0)
        }
    }

    @Test
    fun clearFlagTaskClearsOnlyWhenTheConditionHolds() = runBlocking {
        val flag = AtomicBoolean(true)
        // While the condition returns false the flag stays set; only a true condition clears it.
        clearFlagTask(ResettableFlag({ false }, flag)).invoke(this)
        assertTrue(flag.get())
        clearFlagTask(ResettableFlag({ true }, flag)).invoke(this)
        assertFalse(flag.get())
    }

    @Test
    fun featuredStationsKeepTheirOrder() {
        val indices = RadioStationIds.stationIndices
        // Twenty station ids map to the positions 0 to 19, in the map's own iteration order.
        assertEquals(20, indices.size)
        assertEquals(0, indices["narodnoe_radio_rodniki"])
        assertEquals(19, indices["vostok_fm"])
        assertEquals((0 until 20).toList(), indices.values.toList())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun displayTypeIsWrittenAsGivenAndNullRemovesIt() = runBlocking {
        val key = booleanPreferencesKey("isGridStationDisplayTypeEnabled")
        val prefs = mutablePreferencesOf()
        // The update is a suspend function over MutablePreferences, so the test applies it
        // directly to an in-memory preferences object.
        val update = DisplayTypeFlagUpdate(SettingsRepository(), true, null) as suspend (MutablePreferences) -> Unit
        update(prefs)
        assertEquals(true, prefs[key])
        (DisplayTypeFlagUpdate(SettingsRepository(), null, null) as suspend (MutablePreferences) -> Unit)(prefs)
        // A null value removes the key instead of writing false.
        assertNull(prefs[key])
    }

    @Test
    fun stationScreenStateChecks() {
        val state = object : State<Any> {
            override var value: Any = LoadingState
        }
        // Codes 0 and 1 give false while loading, codes 2 and 3 give true once ready, and code 4
        // returns the state's value itself.
        assertEquals(false, StateTypeCheck(state, 0).invoke())
        assertEquals(false, StateTypeCheck(state, 1).invoke())
        state.value = ReadyState
        assertEquals(true, StateTypeCheck(state, 2).invoke())
        assertEquals(true, StateTypeCheck(state, 3).invoke())
        state.value = "title"
        assertEquals("title", StateTypeCheck(state, 4).invoke())
    }

    @Test
    fun availabilityIsReadFromAvailable() {
        val gson = Gson()
        // Gson leaves out null fields by default, so "available" is written back only when the
        // input had it.
        assertEquals("""{"available":true}""", gson.toJson(gson.fromJson("""{"available":true}""", AvailabilityInfo::class.java)))
        assertEquals("{}", gson.toJson(gson.fromJson("{}", AvailabilityInfo::class.java)))
    }

    @Test
    fun fmRadioContentIdsAreEqualByTheirId() {
        val ids = mapOf(FmRadioContentId("europa_plus") to 1)
        // Ids are looked up by value: a new instance with the same id finds the entry, and a
        // different id finds none.
        assertEquals(1, ids[FmRadioContentId("europa_plus")])
        assertNull(ids[FmRadioContentId("nashe")])
    }

    @Test
    fun spokenNamesLeadToTheirStation() {
        val aliases = StationAliases.aliases as Map<*, *>
        // Each key lists spellings of one spoken name in Latin and Cyrillic letters, and leads to
        // one station id.
        assertEquals("radio_dfm", aliases[listOf("dfm", "дфм")])
        assertEquals("yamal_1", aliases[listOf("ямал 1", "yamal 1")])
    }

    @Test
    fun eachPlayableOfAStationGetsItsOwnLazyId() {
        val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "img", null, null, true, null, true, false, null, null, null)
        val first = FmRadioPlayable(stream, AnalyticsValues(AnalyticsData("nav", "req")))
        val second = FmRadioPlayable(stream, AnalyticsValues(AnalyticsData("nav", "req")))
        // Equal by stream and analytics, yet each draws its own id from the counter, once.
        assertEquals(first, second)
        assertNotEquals(first.id, second.id)
        assertEquals(first.id, first.id)
        // What the factory returns depends on the number it is built with: 7 gives every Alphabet
        // entry except ARABIAN, and -1 gives the GeneratedContentId class.
        assertEquals(Alphabet.entries - Alphabet.ARABIAN, FmRadioLazyFactory(7)())
        assertEquals(GeneratedContentId::class, FmRadioLazyFactory(-1)())
    }

    @Test
    fun resumedFramesReenterTheirOwnersMarkedAsResumed() {
        val seen = ArrayList<Any?>()
        // The outermost continuation records whatever result reaches it.
        val done = Continuation<Any?>(EmptyCoroutineContext) { seen += it.getOrThrow() }
        val pipeline = object : Pipeline {
            // Each pipeline step reports its frame's input and whether the frame's label is below
            // zero.
            override fun collect(continuation: Continuation<*>) =
                (continuation as CollectContinuation).run { "collect ${input} ${label < 0}" }
            override fun transform(continuation: Continuation<*>) =
                (continuation as TransformContinuation).run { "transform ${input} ${label < 0}" }
        }
        // Each frame hands what its owner returns on to the frame it was called from.
        TransformContinuation(pipeline, CollectContinuation(pipeline, done)).resumeWith(Result.success("v"))
        val host = ObserverHost { "handle ${it.result} ${it.label < 0}" }
        // StationContinuation hands "s" to the host, and the collect frame wraps the host's string
        // the same way.
        StationContinuation(host, CollectContinuation(pipeline, done)).resumeWith(Result.success("s"))
        val action = ResumableAction(FlowCollector<Any?> { seen += it }, 99, { value: Any? -> "emitted $value" })
        StationSuspendCall(action, done).resumeWith(Result.success("r"))
        // Resuming with "v" yields "transform v true", which becomes the collect frame's input,
        // giving "collect transform v true true". The last call adds "emitted null" and then Unit.
        assertEquals(listOf("collect transform v true true", "collect handle s true true", "emitted null", Unit), seen)
    }
}
