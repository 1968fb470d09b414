package network

import app.di2.GlobalContext
import fmradio.FmRadioStream
import fmradio.FmRadioStreamLoader
import kotlinx.coroutines.runBlocking
import loading.LoadSuccess
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import types.TypeKeys

/** The start's backend client reads bodies leniently (IgnoreFailureTypeAdapterFactory): a value of the wrong shape is skipped. */
@RunWith(RobolectricTestRunner::class)
class LenientStationListTest {

    @Test
    fun aStationWhoseFlagIsMalformedIsStillLoaded() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            """{"data":[{"radioId":"a","title":"A","imageUrl":"i","streamUrl":"s","available":{"x":[1]},"color":"#ff0000"}]}"""))
        System.setProperty("radio.backend.url", server.url("/").toString())
        val result = try {
            GlobalContext.get<FmRadioStreamLoader>(TypeKeys.of(FmRadioStreamLoader::class.java)).loadStreams()
        } finally {
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
        val station = (result as LoadSuccess<*>).items.single() as FmRadioStream
        // The broken flag counts as absent (false); the values after it are still read.
        assertEquals(listOf<Any?>("a", false, 0xffff0000.toInt()), listOf(station.streamId, station.isAvailable, station.imageColor))
    }
}
