/*
 * Checks that the settings binding builds SettingsApi as a dynamic proxy over a given
 * OkHttpClient. It then repeats the track array checks. AudioTrackReader keeps objects and drops
 * other values, AudioFormatParser reads the whole array, and a value that is not an array is
 * skipped and reads as null.
 */
package app.settings

import app.di2.ScopedBinder
import app.json.JsonArrayAdapter
import app.json.JsonStackReader
import app.player5.ConfigFlag
import app.player5.SingletonBinding
import com.google.gson.stream.JsonToken
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.BufferedReader
import java.io.StringReader
import java.lang.reflect.Proxy

class SettingsClientTest {

    private fun reader(json: String) = JsonStackReader(BufferedReader(StringReader(json)))

    @Test
    fun theSettingsBindingMakesTheSettingsServiceOverItsClient() {
        // The !! below needs the container's scope to be set once initialize has returned.
        val container = ConfigFlag(false).apply { initialize { } }
        // SingletonBinding is called on a binder over that scope with a null second argument; the
        // result must be a java.lang.reflect.Proxy that implements SettingsApi.
        val api = SingletonBinding(OkHttpClient())(ScopedBinder(container.scope!!, null))
        assertTrue(api is SettingsApi && Proxy.isProxyClass(api.javaClass))
    }

    @Test
    fun theSettingsParserReadsTheTrackArraySkippingWhatIsNotATrack() {
        // The same JSON is fed to both readers, each through a reader of its own.
        val json = """[{"codec":"mp3","gain":"loud","bitrateInKbps":192,"x":[1]},7,{"container":"mp4"}]"""
        val tracks = JsonArrayAdapter(AudioTrackReader()).readFromJson(reader(json)) as List<*>
        // The malformed gain is skipped within its track; the number is no track and is dropped.
        assertEquals(2, tracks.size)
        val r = reader(json)
        assertTrue(AudioFormatParser().readFromJson(r) is SettingsParser)
        assertEquals(JsonToken.END_DOCUMENT, r.reader.peek())
        assertTrue(r.scopes.isEmpty())
    }

    @Test
    fun aValueThatIsNoArrayIsSkippedAndReadsAsNull() {
        // The value handed to the adapter is an object, not an array, so it is skipped and null
        // returned, leaving 2 as the next token.
        val r = reader("""[{"a":1},2]""")
        r.reader.beginArray()
        assertNull(JsonArrayAdapter(AudioTrackReader()).readFromJson(r))
        assertEquals(2, r.reader.nextInt())
    }
}
