/*
 * Identifies a playlist by its uid and kind strings, both marked RequiredField and read by Gson.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.validation.RequiredField

class PlaylistIdDto {
    @RequiredField
    @SerializedName("uid")
    val uid: String? = null
    @RequiredField
    @SerializedName("kind")
    val kind: String? = null
}
