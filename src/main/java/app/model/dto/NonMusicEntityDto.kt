/*
 * Envelope holding a non-music payload under "data", typed via TypedDto.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class NonMusicEntityDto(
    @SerializedName("data") private val data: NonMusicEntityDataDto?
) : TypedDto()
