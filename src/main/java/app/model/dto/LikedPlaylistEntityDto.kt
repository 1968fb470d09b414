/*
 * Envelope holding a liked-playlist payload under "data", typed via TypedDto.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class LikedPlaylistEntityDto(
    @SerializedName("data") private val data: LikedPlaylistEntityDataDto?
) : TypedDto()
