/*
 * Payload for an album entity: the album carries RequiredField, while the artist list and trailer
 * availability are optional; every property is nullable, so absent JSON keys stay null.
 */
package app.model.dto

import catalog.Album
import app.dto4.ArtistBriefDto as Artist
import validation.RequiredField
import capabilities.AvailabilityInfo
import com.google.gson.annotations.SerializedName

data class AlbumWithArtistsEntityDataDto(

        @SerializedName("album")
        @field:RequiredField
        private val album: Album?,

        @SerializedName("artists")
        private val artists: List<Artist>?,

        @SerializedName("trailer")
        private val trailer: AvailabilityInfo?
)
