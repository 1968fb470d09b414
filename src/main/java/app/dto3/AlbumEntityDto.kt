/*
 * Gson model for an entity whose JSON "data" field holds an album.
 */
package app.dto3

import com.google.gson.annotations.SerializedName
import catalog.Album

data class AlbumEntityDto(
    @SerializedName("data")
    private val album: Album?
) : EntityDto()
