/*
 * Pairs a PlaylistDto, imported under the alias Playlist, with like and track counts and an
 * optional trailer.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.validation.RequiredField
import music.playlist.dto.PlaylistDto as Playlist
import capabilities.AvailabilityInfo

class PlaylistWithCountsDto {
    @RequiredField
    @SerializedName("playlist")
    val playlist: Playlist? = null
    /**
     * These counts are separate required keys, read beside the playlist's own likesCount and
     * trackCount.
     */
    @RequiredField
    @SerializedName("likesCount")
    val likesCount: Int? = null
    @RequiredField
    @SerializedName("trackCount")
    val trackCount: Int? = null
    @SerializedName("trailer")
    val trailer: AvailabilityInfo? = null
}
