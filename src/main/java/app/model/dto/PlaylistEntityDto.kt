/*
 * Envelope holding a playlist payload under "data", typed via TypedDto.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class PlaylistEntityDto(
    @SerializedName("data") private val data: PlaylistEntityDataDto?
) : TypedDto()
