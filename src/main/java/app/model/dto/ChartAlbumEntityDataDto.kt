/*
 * Payload for a charted album: album and chart both carry RequiredField, while likes count and
 * trailer may be absent and then stay null.
 */
package app.model.dto

import catalog.Album
import validation.RequiredField
import app.dto.PlaybackState2
import capabilities.AvailabilityInfo
import com.google.gson.annotations.SerializedName

data class ChartAlbumEntityDataDto(

    @SerializedName("album")
    @field:RequiredField
    private val album: Album?,

    @SerializedName("chart")
    @field:RequiredField
    private val chart: PlaybackState2?,

    @SerializedName("likesCount")
    private val likesCount: Int?,

    @SerializedName("trailer")
    private val trailer: AvailabilityInfo?
)
