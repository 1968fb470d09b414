/*
 * Payload for an artist entity: a RequiredField-marked artist brief plus optional trailer
 * availability, both nullable properties.
 */
package app.model.dto

import app.dto4.ArtistBriefDto as Artist
import capabilities.AvailabilityInfo
import validation.RequiredField
import com.google.gson.annotations.SerializedName

data class ArtistEntityDataDto(

    @SerializedName("artist")
    @field:RequiredField
    private val artist: Artist?,

    @SerializedName("trailer")
  private val trailer: AvailabilityInfo?
)
