/*
 * Envelope holding a personal-playlist payload under "data", typed via TypedDto.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class PersonalPlaylistEntityDto(
    @SerializedName("data") private val data: PersonalPlaylistEntityDataDto?
) : TypedDto()
