/*
 * Describes a playlist cover as parsed by Gson; any field whose JSON key is missing stays null.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName

class CoverDto {
    @SerializedName("uri")
    val uri: String? = null
    @SerializedName("itemsUri")
    val itemsUri: List<String>? = null
    @SerializedName("type")
    val type: String? = null
    @SerializedName("custom")
    val custom: Boolean? = null
}
