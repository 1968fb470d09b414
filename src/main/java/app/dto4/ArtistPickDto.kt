package app.dto4

import app.dto4.ArtistBriefDto as Artist
import music.playlist.dto.PlaylistDto as Playlist
import com.google.gson.annotations.SerializedName

/**
 * Выбор исполнителя
 *
 * @property artists Исполнители
 * @property playlist Плейлист
 */
class ArtistPickDto() {
    /**
     * These use the catalog models rather than this package's DTOs, and either may be null.
     */
    @SerializedName("artists")
    private val artists: List<Artist>? = null

    @SerializedName("playlist")
    private val playlist: Playlist? = null
}
