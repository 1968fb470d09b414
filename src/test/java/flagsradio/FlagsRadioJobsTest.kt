package flagsradio

import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import app.flags.clearFlagTask
import app.radio.RadioStationIds
import capabilities.AvailabilityInfo
import com.google.gson.Gson
import feature.gridstation.DisplayTypeFlagUpdate
import fmradio.FmRadioContentId
import fmradio.FmRadioStream
import fmradio.FmRadioStreamLoader
import loading.LoadSuccess
import networkmodule.NetworkSource
import session.SessionHelper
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
        val body = """{"data":[{"radioId":"nashe","title":"Nashe","imageUrl":"i","streamUrl":"s","color":"#ff0000","active":true},{"radioId":"x","imageUrl":"i","streamUrl":"t"}]}"""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/radio-stream/available/list") { ex ->
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty("radio.backend.url", "http://127.0.0.1:${server.address.port}/")
        try {
            // Rows without a title are dropped.
            val loaded = FmRadioStreamLoader(SessionHelper.buildNetworkModule(object : NetworkSource {})).loadStreams() as LoadSuccess<*>
            val stream = loaded.items.single() as FmRadioStream
            assertEquals(listOf("nashe", "Nashe", "s", 0xffff0000.toInt(), true, false), listOf(stream.streamId, stream.title,
                stream.streamUri.toString(), stream.imageColor, stream.isActive, stream.isAvailable))
        } finally {
            System.clearProperty("radio.backend.url")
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
