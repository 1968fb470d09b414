/*
 * Tests JsonStackReader, which keeps a stack of open scopes over a streaming reader.
 * tryBeginObject pushes a scope only when an object comes next, endObject pops it, and the typed
 * reads skip any value of another type.
 */
package app.json

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.BufferedReader
import java.io.StringReader

class JsonStackReaderTest {

    private fun reader(json: String) = JsonStackReader(BufferedReader(StringReader(json)))

    @Test
    fun readsAnObjectTokenByToken() {
        val r = reader("""{"title":"Jazz","cover":null}""")
        assertTrue(r.tryBeginObject())
        val fields = mutableMapOf<String, String?>()
        while (r.hasNext()) {
            // A JSON null reads as null, so the map keeps the "cover" key with a null value.
            fields[r.nextName2()] = r.nextStringOrNull()
        }
        r.endObject()
        assertEquals(mapOf("title" to "Jazz", "cover" to null), fields)
        // endObject popped the one scope that tryBeginObject pushed, so the stack is empty again.
        assertTrue(r.scopes.isEmpty())
    }

    @Test
    fun skipsValuesThatAreNotWhatWasAsked() {
        val r = reader("""[{"a":1}, "x", {"b":[1,2]}, "y"]""")
        // The array is opened on the underlying reader directly, so it adds no entry to scopes.
        r.reader.beginArray()
        assertTrue(r.tryBeginObject())
        r.nextName2()
        r.reader.skipValue()
        r.endObject()
        // A string where an object was expected is skipped, and no scope is pushed.
        assertFalse(r.tryBeginObject())
        assertTrue(r.scopes.isEmpty())
        assertTrue(r.tryBeginObject())
        assertEquals("b", r.nextName2())
        // An array where a string was expected is skipped whole.
        assertNull(r.nextStringOrNull())
        // hasNext is false because the skipped array was the object's last value.
        assertFalse(r.hasNext())
        r.endObject()
        assertEquals("y", r.nextStringOrNull())
    }
}
