/*
 * Checks the audio format readers on JsonStackReader input. AudioFormatParser consumes a whole
 * array and leaves the reader at document end with its scope stack empty. AudioTrackReader, run
 * through JsonArrayAdapter, keeps object items only and tolerates wrongly typed numbers and
 * unknown nested fields. Handed a value that is not an array, the adapter skips it and returns
 * null.
 */
package app.settings

import app.analytics2.PlayerAnalytics
import app.json.JsonArrayAdapter
import app.json.JsonStackReader
import com.google.gson.stream.JsonToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.BufferedReader
import java.io.StringReader

class AudioFormatParserTest {

    /**
     * Each test gets its own fresh stream over the given string.
     */
    private fun reader(json: String) = JsonStackReader(BufferedReader(StringReader(json)))

    @Test
    fun readsTheDownloadFormatsToTheEndOfTheArray() {
        val r = reader("""[{"codec":"mp3","container":"raw","downloadInfoUrl":"https://h/1","gain":-3.5,"bitrateInKbps":192},{"codec":"aac"}]""")
        assertTrue(AudioFormatParser().readFromJson(r) is SettingsParser)
        assertEquals(JsonToken.END_DOCUMENT, r.reader.peek())
        assertTrue(r.scopes.isEmpty())
    }

    @Test
    fun dropsItemsThatAreNotObjectsAndSkipsBadNumbers() {
        val r = reader("""[{"gain":"loud","bitrateInKbps":"fast","extra":{"a":[1]},"codec":"flac"}, 7, {}]""")
        val items = JsonArrayAdapter(AudioTrackReader()).readFromJson(r)!!
        // The two objects stay and 7 is dropped; the unreadable gain and bitrate do not cost their
        // object its place.
        assertEquals(2, items.size)
        assertTrue(items.all { it is PlayerAnalytics })
    }

    @Test
    fun aValueThatIsNotAnArrayIsSkipped() {
        val r = reader("""[{"codec":"mp3"}, 2]""")
        // Opening the outer array by hand puts the adapter on an object instead of an array. It
        // skips that value, so 2 is the next token.
        r.reader.beginArray()
        assertNull(JsonArrayAdapter(AudioTrackReader()).readFromJson(r))
        assertEquals(2, r.reader.nextInt())
    }
}
