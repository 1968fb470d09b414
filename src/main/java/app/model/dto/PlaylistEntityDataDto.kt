/*
 * Payload for a plain playlist entity: a RequiredField-marked playlist and an optional trailer,
 * both nullable properties.
 */
package app.model.dto

import music.playlist.dto.PlaylistDto as Playlist
import validation.RequiredField
import capabilities.AvailabilityInfo
import com.google.gson.annotations.SerializedName

data class PlaylistEntityDataDto(

    @SerializedName("playlist")
    @field:RequiredField
    private val playlist: Playlist?,

    @SerializedName("trailer")
    private val trailer: AvailabilityInfo?
)
