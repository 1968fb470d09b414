/*
 * Holds a user's library as read from JSON: uid, revision, a track list and a playlist uuid.
 * equals, hashCode and toString are value-based over these four.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import app.remote.model.AlbumItem

class UserLibraryDto {
    @SerializedName("uid")
    val uid: String? = null
    @SerializedName("revision")
    val revision: Int? = null
    /**
     * The element type is nullable, so JSON null entries are kept as null items; List equality and
     * hashing handle those null elements.
     */
    @SerializedName("tracks")
    val tracks: List<AlbumItem?>? = null
    /**
     * The key playlistUuid is read into playlistUuID, while toString labels it playlistUuid.
     */
    @SerializedName("playlistUuid")
    val playlistUuID: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserLibraryDto) return false

        if (uid != other.uid) return false
        if (revision != other.revision) return false
        if (tracks != other.tracks) return false
        if (playlistUuID != other.playlistUuID) return false

        return true
    }


    /**
     * Null properties add 0, matching equals, which accepts null for each.
     */
    override fun hashCode(): Int {
        // Example: uid null, revision 5, and tracks and playlistUuID null give 0, then 5, then
        // 155, then 4805.
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (revision?.hashCode() ?: 0)
        result = 31 * result + (tracks?.hashCode() ?: 0)
        result = 31 * result + (playlistUuID?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("UserLibraryDto(uid=").append(uid)
        sb.append(", revision=").append(revision)
        sb.append(", tracks=").append(tracks)
        sb.append(", playlistUuid=").append(playlistUuID)
        sb.append(')')
        return sb.toString()
    }
}
