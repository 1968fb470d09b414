package music.playlist.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PlaylistDtoParseTest {
    @Test
    fun readsBackendPlaylistWithDatesAndNestedObjects() {
        val json = """{"title":"Mix","created":"2024-05-01T10:00:00+03:00","modified":null,
            "owner":{"uid":"7"},"customWave":{"title":"w"}}"""
        val playlist = Gson().fromJson(json, PlaylistDto::class.java)
        assertEquals("Mix", playlist.title)
        assertEquals("2024-05-01T10:00:00+03:00", playlist.created.toString())
        assertNull(playlist.modified)
    }
}
