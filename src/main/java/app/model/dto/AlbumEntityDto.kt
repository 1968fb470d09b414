/*
 * Envelope pairing the inherited "type" key with an album-with-artists "data" payload.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class AlbumEntityDto(
    @SerializedName("data") private val data: AlbumWithArtistsEntityDataDto?
) : TypedDto()
