/*
 * Wraps the album list Gson reads from "albums"; equals, hashCode and toString depend on that list
 * alone.
 */
package app.dto4

import catalog.Album
import com.google.gson.annotations.SerializedName

class ArtistAlbumsDto() {
    @SerializedName("albums")
    private var albums: List<Album>? = null
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ArtistAlbumsDto) {
            return false
        }
        val artistAlbumsDto = other
        if (albums != artistAlbumsDto.albums) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        val albumList = albums
        // A null list hashes to 0, consistent with equals treating two null lists as equal.
        return (if ((albumList != null)) albumList.hashCode() else 0)
    }

    public override fun toString(): String {
        return "ArtistAlbumsDto(albums=" + albums + ")"
    }
}
