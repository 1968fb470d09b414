/*
 * Holds the kind and reason strings read from a playlistAbsense JSON object.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName

class PlaylistAbsenseDto {
    @SerializedName("kind")
    val kind: String? = null
    @SerializedName("reason")
    val reason: String? = null
}
