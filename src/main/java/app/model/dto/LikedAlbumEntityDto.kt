/*
 * Envelope holding a liked-album payload under "data", typed via TypedDto.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class LikedAlbumEntityDto(
    @SerializedName("data") private val data: LikedAlbumEntityDataDto?
) : TypedDto()
