/*
 * Payload for a liked album: a RequiredField-marked album with optional likes count and trailer,
 * each null when its key is missing.
 */
package app.model.dto

import catalog.Album
import validation.RequiredField
import capabilities.AvailabilityInfo
import com.google.gson.annotations.SerializedName

data class LikedAlbumEntityDataDto(

    @SerializedName("album")
    @field:RequiredField
    private val album: Album?,

    @SerializedName("likesCount")
    private val likesCount: Int?,

    @SerializedName("trailer")
    private val trailer: AvailabilityInfo?
)
