/*
 * Pairs a Pager from "pager" with the TrackDto list from "tracks", both filled by Gson.
 */
package app.dto4

import com.google.gson.annotations.SerializedName
import com.yandex.music.shared.dto.track.TrackDto
import common.Pager

class ArtistTracksPageDto() {
    @SerializedName("pager")
    private val pager: Pager? = null

    @SerializedName("tracks")
    private val tracks: List<TrackDto>? = null
}
