package flagsradio

import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import app.visitor.Ok
import calls.ProgressTracker
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import radio.RadioApi
import radio.RadioStream
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import app.flags.clearFlagTask
import app.radio.RadioStationIds
import capabilities.AvailabilityInfo
import com.google.gson.Gson
import feature.gridstation.DisplayTypeFlagUpdate
import fmradio.FmRadioContentId
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import radio.stations.StationAliases
import settings.SettingsRepository
import state.ResettableFlag
import state.check.StateTypeCheck
import station.ui.LoadingState
import station.ui.ReadyState

class FlagsRadioJobsTest {
    @Test
    fun stationListIsFetchedAndParsedFromTheBackend() = runBlocking {
        val body = """{"data":[{"radioId":"nashe","title":"Nashe","imageUrl":"i","streamUrl":"s","color":"#ff0000","active":true}]}"""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/radio-stream/available/list") { ex ->
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(RadioApi::class.java)
        try {
            val stream = ((ProgressTracker.await(api.getAvailableRadioList()) as Ok).dto as List<*>).single() as RadioStream
            assertEquals(listOf("nashe", "Nashe", "s", "#ff0000", true, null), listOf(stream.radioId, stream.title,
                stream.streamUrl, stream.color, stream.active, stream.available))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun clearFlagTaskClearsOnlyWhenTheConditionHolds() = runBlocking {
        val flag = AtomicBoolean(true)
        clearFlagTask(ResettableFlag({ false }, flag)).invoke(this)
        assertTrue(flag.get())
        clearFlagTask(ResettableFlag({ true }, flag)).invoke(this)
        assertFalse(flag.get())
    }

    @Test
    fun featuredStationsKeepTheirOrder() {
        val indices = RadioStationIds.stationIndices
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
        val update = DisplayTypeFlagUpdate(SettingsRepository(), true, null) as suspend (MutablePreferences) -> Unit
        update(prefs)
        assertEquals(true, prefs[key])
        (DisplayTypeFlagUpdate(SettingsRepository(), null, null) as suspend (MutablePreferences) -> Unit)(prefs)
        assertNull(prefs[key])
    }

    @Test
    fun stationScreenStateChecks() {
        val state = object : State<Any> {
            override var value: Any = LoadingState
        }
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
        assertEquals("""{"available":true}""", gson.toJson(gson.fromJson("""{"available":true}""", AvailabilityInfo::class.java)))
        assertEquals("{}", gson.toJson(gson.fromJson("{}", AvailabilityInfo::class.java)))
    }

    @Test
    fun fmRadioContentIdsAreEqualByTheirId() {
        val ids = mapOf(FmRadioContentId("europa_plus") to 1)
        assertEquals(1, ids[FmRadioContentId("europa_plus")])
        assertNull(ids[FmRadioContentId("nashe")])
    }

    @Test
    fun spokenNamesLeadToTheirStation() {
        val aliases = StationAliases.aliases as Map<*, *>
        assertEquals("radio_dfm", aliases[listOf("dfm", "дфм")])
        assertEquals("yamal_1", aliases[listOf("ямал 1", "yamal 1")])
    }
}
