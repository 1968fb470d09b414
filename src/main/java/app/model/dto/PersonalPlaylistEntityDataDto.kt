/*
 * Payload for a personal playlist: the playlist and its playlistType string both carry
 * RequiredField, while description, notify flag, idForFrom and trailer are optional and stay null
 * when their keys are absent.
 */
package app.model.dto

import music.playlist.dto.PlaylistDto as Playlist
import validation.RequiredField
import capabilities.AvailabilityInfo
import com.google.gson.annotations.SerializedName

data class PersonalPlaylistEntityDataDto(

    @SerializedName("playlist")
    @field:RequiredField
    private val playlist: Playlist?,

    @SerializedName("playlistType")
    @field:RequiredField
    private val playlistType: String?,

    @SerializedName("description")
    private val description: String?,

    @SerializedName("notify")
    private val notify: Boolean?,

    @SerializedName("idForFrom")
    private val idForFrom: String?,

    @SerializedName("trailer")
    private val trailer: AvailabilityInfo?
)
