/*
 * Gson model for a playlist entity: "data" holds the playlist header, and "autoPlaylistType" holds
 * its type string.
 */
package app.dto3

import com.google.gson.annotations.SerializedName
import music.playlist.dto.PlaylistHeaderWithSimilarDto

data class AutoPlaylistEntityDto(
    @SerializedName("autoPlaylistType")
    private val autoPlaylistType: String?,

    @SerializedName("data")
    private val playlist: PlaylistHeaderWithSimilarDto?
) : EntityDto()
