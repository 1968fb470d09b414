/*
 * Pairs a Pager from the "pager" key with an album list from "albums"; Gson fills both private
 * fields.
 */
package app.dto4

import catalog.Album
import com.google.gson.annotations.SerializedName
import common.Pager

class ArtistAlbumsPageDto() {
    @SerializedName("pager")
    private val pager: Pager? = null

    @SerializedName("albums")
    private val albums: List<Album>? = null
}
