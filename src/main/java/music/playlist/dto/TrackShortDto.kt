/*
 * Refers to one track by id and album id, with a timestamp, a recent flag and an optional full
 * TrackDto, all nullable and read by Gson.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import com.yandex.music.shared.dto.track.TrackDto
import music.time.DateTimeDto

class TrackShortDto {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("albumId")
    val albumId: String? = null
    @SerializedName("timestamp")
    val timestamp: DateTimeDto? = null
    @SerializedName("recent")
    val recent: Boolean? = null
    @SerializedName("track")
    val track: TrackDto? = null
}
