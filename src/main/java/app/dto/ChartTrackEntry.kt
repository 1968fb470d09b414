/*
 * Gson-mapped chart entry that ties a track to its chart position, with an optional id, timestamp
 * and recent flag; any field missing from the JSON stays null.
 */
package app.dto

import app.validation.Required
import com.google.gson.annotations.SerializedName
import com.yandex.music.shared.dto.track.TrackDto
import music.time.DateTimeDto
import java.io.Serializable

class ChartTrackEntry : Serializable {

    @SerializedName("id")
    private val trackId: Long? = null

    @Required
    @SerializedName("track")
    private val track: TrackDto? = null

    @SerializedName("timestamp")
    private val timestamp: DateTimeDto? = null

    /**
     * Read from the key chart, or from chartPosition when the JSON uses that name instead.
     */
    @Required
    @SerializedName(value = "chart", alternate = ["chartPosition"])
    private val chartPosition: PlaybackState2? = null

    @SerializedName("recent")
    private val recent: Boolean? = null

}
