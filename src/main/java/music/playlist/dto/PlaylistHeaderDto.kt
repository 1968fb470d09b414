/*
 * Models a playlist header as Gson reads it from JSON: the playlist's metadata, several cover
 * variants and an optional short track list. Unlike PlaylistDto, uid carries RequiredField as well
 * as title, and tracks is not required. Every property is a nullable val initialised to null. Gson
 * overwrites it by reflection only for keys present in the input.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.dto.ActionButtonDto
import music.dto.CustomWaveDto
import music.time.DateTimeDto
import music.validation.RequiredField
import music.dto.UserDto
import capabilities.AvailabilityInfo

class PlaylistHeaderDto {
    /**
     * Four properties hold CoverDto values from different keys: dummyRolloverCover,
     * coverWithoutText, cover and dummyCover.
     */
    @SerializedName("dummyRolloverCover")
    val dummyRolloverCover: CoverDto? = null
    @SerializedName("coverWithoutText")
    val coverWithoutText: CoverDto? = null
    @SerializedName("dummyDescription")
    val dummyDescription: String? = null
    @SerializedName("idForFrom")
    val idForFrom: String? = null
    @SerializedName("trailer")
    val trailer: AvailabilityInfo? = null
    @SerializedName("artistPlaylistType")
    val artistPlaylistType: String? = null
    @SerializedName("personalColor")
    val personalColor: Int? = null
    @RequiredField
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
    @SerializedName("trackCount")
    val trackCount: Int? = null
    @SerializedName("likesCount")
    val likesCount: Int? = null
    @SerializedName("owner")
    val owner: UserDto? = null
    @SerializedName("available")
    val available: Boolean? = null
    @SerializedName("cover")
    val cover: CoverDto? = null
    /**
     * The key and the property are both spelled playlistAbsense, so the JSON must use that exact
     * spelling.
     */
    @SerializedName("playlistAbsense")
    val playlistAbsense: PlaylistAbsenseDto? = null
    @SerializedName("madeFor")
    val madeFor: MadeForDto? = null
    @SerializedName("generatedPlaylistType")
    val generatedPlaylistType: String? = null
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null
    @SerializedName("backgroundVideoUrl")
    val backgroundVideoUrl: String? = null
    @SerializedName("childContent")
    val childContent: Boolean? = null
    /**
     * The key actionButton maps to actionInfo, and below it customWave maps to vibeButtonInfo, as
     * in PlaylistDto.
     */
    @SerializedName("actionButton")
    val actionInfo: ActionButtonDto? = null
    @SerializedName("customWave")
    val vibeButtonInfo: CustomWaveDto? = null
    /**
     * Items are TrackShortDto, which holds ids and an optional full track.
     */
    @SerializedName("tracks")
    val tracks: List<TrackShortDto>? = null
    @SerializedName("dummyCover")
    val dummyCover: CoverDto? = null
}
