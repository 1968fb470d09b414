/*
 * Gson model of a media item with an id, name, uri and list of genres, where any missing JSON key
 * leaves its field null.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

class MediaItemDto {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("uri")
    private val uri: String? = null

    @SerializedName("genres")
    private val genres: List<String>? = null
}
