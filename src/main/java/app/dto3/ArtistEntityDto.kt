/*
 * Gson model for an entity whose JSON "data" field holds an artist.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class ArtistEntityDto(
    @SerializedName("data")
    private val artist: MediaItemDto?
) : EntityDto()
