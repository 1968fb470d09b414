/*
 * Payload for a liked playlist: a RequiredField-marked playlist plus optional likes count and
 * trailer, all nullable, so absent JSON keys simply stay null.
 */
package app.model.dto

import music.playlist.dto.PlaylistDto as Playlist
import validation.RequiredField
import capabilities.AvailabilityInfo
import com.google.gson.annotations.SerializedName

data class LikedPlaylistEntityDataDto(

    @SerializedName("playlist")
    @field:RequiredField
    private val playlist: Playlist?,

    @SerializedName("likesCount")
    private val likesCount: Int?,

    @SerializedName("trailer")
    private val trailer: AvailabilityInfo?
)
