/*
 * Gson reads AlbumItem's timestamp from a JSON string. Its toString gives back the same text with
 * its offset, and a JSON null stays null.
 */
package app.remote.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AlbumItemParseTest {
    @Test
    fun readsBackendTimestampsSentAsStrings() {
        val gson = Gson()
        val item = gson.fromJson("""{"id":"1","albumId":"2","timestamp":"2024-05-01T10:00:00+03:00"}""", AlbumItem::class.java)
        assertEquals("2024-05-01T10:00:00+03:00", item.timestamp.toString())
        assertNull(gson.fromJson("""{"id":"1","albumId":"2","timestamp":null}""", AlbumItem::class.java).timestamp)
    }
}
