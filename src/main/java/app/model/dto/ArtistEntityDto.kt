/*
 * Envelope wrapping an artist payload under "data" beside the inherited "type".
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class ArtistEntityDto(
    @SerializedName("data") private val data: ArtistEntityDataDto?
) : TypedDto()
