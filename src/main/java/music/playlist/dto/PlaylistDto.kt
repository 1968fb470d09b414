/*
 * Models a full playlist as Gson reads it from JSON, including its tracks as chart entries. Gson
 * fills the properties through reflection, so each val starts at null and stays null when its key
 * is absent. Only title and tracks carry RequiredField. Nested objects reuse CoverDto and
 * MadeForDto from this package.
 */
package music.playlist.dto

import app.dto.ChartTrackEntry
import com.google.gson.annotations.SerializedName
import music.dto.ActionButtonDto
import music.dto.CustomWaveDto
import music.time.DateTimeDto
import music.validation.RequiredField
import music.dto.UserDto
import capabilities.AvailabilityInfo

class PlaylistDto {
    @SerializedName("uid")
    val uid: String? = null
    @RequiredField
    @SerializedName("title")
    val title: String? = null
    @SerializedName("playlistUuid")
    val playlistUuid: String? = null
    @SerializedName("kind")
    val kind: String? = null
    @SerializedName("revision")
    val revision: Int? = null
    @SerializedName("snapshot")
    val snapshot: Int? = null
    @SerializedName("visibility")
    val visibility: String? = null
    @SerializedName("description")
    val description: String? = null
    @SerializedName("descriptionFormatted")
    val descriptionFormatted: String? = null
    @SerializedName("created")
    val created: DateTimeDto? = null
    @SerializedName("modified")
    val modified: DateTimeDto? = null
    /**
     * trackCount is read as sent and is not derived from the size of tracks.
     */
    @SerializedName("trackCount")
    val trackCount: Int? = null
    @SerializedName("trailer")
    val trailer: AvailabilityInfo? = null
    @SerializedName("likesCount")
    val likesCount: Int? = null
    @SerializedName("owner")
    val owner: UserDto? = null
    @SerializedName("cover")
    val cover: CoverDto? = null
    @SerializedName("madeFor")
    val madeFor: MadeForDto? = null
    @SerializedName("artistPlaylistType")
    val artistPlaylistType: String? = null
    @SerializedName("personalColor")
    val personalColor: Int? = null
    @SerializedName("available")
    val available: Boolean? = null
    @SerializedName("generatedPlaylistType")
    val generatedPlaylistType: String? = null
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null
    @SerializedName("backgroundVideoUrl")
    val backgroundVideoUrl: String? = null
    @SerializedName("childContent")
    val childContent: Boolean? = null
    /**
     * The JSON key actionButton is read into a property named actionInfo, so a search by key won't
     * find the Kotlin name.
     */
    @SerializedName("actionButton")
    val actionInfo: ActionButtonDto? = null
    /**
     * In the same way, the key customWave fills vibeButtonInfo.
     */
    @SerializedName("customWave")
    val vibeButtonInfo: CustomWaveDto? = null
    /**
     * Entries are ChartTrackEntry rather than the TrackShortDto used by the header classes in this
     * package.
     */
    @RequiredField
    @SerializedName("tracks")
    val tracks: List<ChartTrackEntry>? = null
}
