/*
 * Gson model for an entity whose JSON "data" field holds a playlist header.
 */
package app.dto3

import com.google.gson.annotations.SerializedName
import music.playlist.dto.PlaylistHeaderWithSimilarDto

data class PlaylistEntityDto(
    @SerializedName("data")
    private val playlist: PlaylistHeaderWithSimilarDto?
) : EntityDto()
