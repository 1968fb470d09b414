/*
 * Wraps a PlaylistHeaderWithSimilarDto under the key data together with a type string, and gives
 * value equality over both.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.validation.RequiredField

class SmartPlaylistHeaderDto {
    @SerializedName("type")
    val type: String? = null
    @RequiredField
    @SerializedName("data")
    val data: PlaylistHeaderWithSimilarDto? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartPlaylistHeaderDto) return false

        if (type != other.type) return false
        // Delegates to the header's property-by-property equals, so two wrappers match only when
        // their whole headers, similar playlists included, match.
        if (data != other.data) return false

        return true
    }


    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        // Example: type null and data hashing to 7 gives 31*0+7 = 7.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SmartPlaylistHeaderDto(type=").append(type)
        sb.append(", data=").append(data)
        sb.append(')')
        return sb.toString()
    }
}
