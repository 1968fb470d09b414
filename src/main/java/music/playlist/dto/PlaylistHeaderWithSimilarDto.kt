/*
 * Models a playlist header together with a list of similar playlists, each of this same type, so
 * the JSON can nest to any depth. Gson fills the nullable vals by reflection, and uid and title
 * carry RequiredField. Unlike the other header class, it overrides equals, hashCode and toString
 * by hand, so instances are compared, hashed and logged by content. equals and hashCode walk the
 * same properties in the same order. A property added to hashCode but not to equals would let
 * equal objects hash differently.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.dto.ActionButtonDto
import music.dto.CustomWaveDto
import music.time.DateTimeDto
import music.validation.RequiredField
import music.dto.UserDto
import capabilities.AvailabilityInfo

class PlaylistHeaderWithSimilarDto {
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
    @SerializedName("actionButton")
    val actionInfo: ActionButtonDto? = null
    @SerializedName("customWave")
    val vibeButtonInfo: CustomWaveDto? = null
    @SerializedName("trailer")
    val trailer: AvailabilityInfo? = null
    /**
     * Elements are this same class, so equals, hashCode and toString recurse into each similar
     * playlist through the List's own methods.
     */
    @SerializedName("similarPlaylists")
    val similarPlaylists: List<PlaylistHeaderWithSimilarDto>? = null
    @SerializedName("tracks")
    val tracks: List<TrackShortDto>? = null
    @SerializedName("artistPlaylistType")
    val artistPlaylistType: String? = null
    @SerializedName("personalColor")
    val personalColor: Int? = null

    /**
     * Compares every declared property in turn and returns false at the first mismatch; == on
     * nullables treats two nulls as equal. cover, playlistAbsense and madeFor are classes in this
     * package that don't override equals, so they match only when both sides hold the same
     * instance. tracks likewise compares its TrackShortDto elements by reference. Types from other
     * packages compare by whatever equals they define.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also rejects null, so comparing with null returns false.
        if (other !is PlaylistHeaderWithSimilarDto) return false

        if (uid != other.uid) return false
        if (title != other.title) return false
        if (playlistUuid != other.playlistUuid) return false
        if (kind != other.kind) return false
        if (revision != other.revision) return false
        if (snapshot != other.snapshot) return false
        if (visibility != other.visibility) return false
        if (description != other.description) return false
        if (descriptionFormatted != other.descriptionFormatted) return false
        if (created != other.created) return false
        if (modified != other.modified) return false
        if (trackCount != other.trackCount) return false
        if (likesCount != other.likesCount) return false
        if (owner != other.owner) return false
        if (available != other.available) return false
        if (cover != other.cover) return false
        if (playlistAbsense != other.playlistAbsense) return false
        if (madeFor != other.madeFor) return false
        if (generatedPlaylistType != other.generatedPlaylistType) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (backgroundVideoUrl != other.backgroundVideoUrl) return false
        if (childContent != other.childContent) return false
        if (actionInfo != other.actionInfo) return false
        if (vibeButtonInfo != other.vibeButtonInfo) return false
        if (trailer != other.trailer) return false
        // List equality calls equals on each pair of nested headers, so the depth of the
        // comparison follows the nesting of similar playlists.
        if (similarPlaylists != other.similarPlaylists) return false
        if (tracks != other.tracks) return false
        if (artistPlaylistType != other.artistPlaylistType) return false
        if (personalColor != other.personalColor) return false

        return true
    }


    /**
     * Folds the properties in the same order as equals: it starts from uid's hash, then for each
     * next property multiplies by 31 and adds that property's hash, with null adding 0. Example
     * with uid null, title "a" (hash 97) and everything else null: 0, then 31*0+97 = 97. Each of
     * the remaining 27 steps then multiplies by 31, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (playlistUuid?.hashCode() ?: 0)
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (revision?.hashCode() ?: 0)
        result = 31 * result + (snapshot?.hashCode() ?: 0)
        result = 31 * result + (visibility?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (descriptionFormatted?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        result = 31 * result + (trackCount?.hashCode() ?: 0)
        result = 31 * result + (likesCount?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (playlistAbsense?.hashCode() ?: 0)
        result = 31 * result + (madeFor?.hashCode() ?: 0)
        result = 31 * result + (generatedPlaylistType?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        result = 31 * result + (backgroundVideoUrl?.hashCode() ?: 0)
        result = 31 * result + (childContent?.hashCode() ?: 0)
        result = 31 * result + (actionInfo?.hashCode() ?: 0)
        result = 31 * result + (vibeButtonInfo?.hashCode() ?: 0)
        result = 31 * result + (trailer?.hashCode() ?: 0)
        // Nested similar playlists are hashed recursively via List.hashCode, so the cost grows
        // with the whole nested tree.
        result = 31 * result + (similarPlaylists?.hashCode() ?: 0)
        result = 31 * result + (tracks?.hashCode() ?: 0)
        result = 31 * result + (artistPlaylistType?.hashCode() ?: 0)
        // Adds the Int value itself instead of calling hashCode; this gives the same number, since
        // an Int hashes to its own value.
        result = 31 * result + (personalColor ?: 0)
        return result
    }


    /**
     * Builds a one-line dump of all properties in parenthesised name=value form;
     * StringBuilder.append writes null as the text null. Nested values print through their own
     * toString. Similar playlists therefore expand recursively, while CoverDto and the other
     * classes here that have no override print their default class-and-hash form.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("PlaylistHeaderDto(uid=").append(uid)
        sb.append(", title=").append(title)
        sb.append(", playlistUuid=").append(playlistUuid)
        sb.append(", kind=").append(kind)
        sb.append(", revision=").append(revision)
        sb.append(", snapshot=").append(snapshot)
        sb.append(", visibility=").append(visibility)
        sb.append(", description=").append(description)
        sb.append(", descriptionFormatted=").append(descriptionFormatted)
        sb.append(", created=").append(created)
        sb.append(", modified=").append(modified)
        sb.append(", trackCount=").append(trackCount)
        sb.append(", likesCount=").append(likesCount)
        sb.append(", owner=").append(owner)
        sb.append(", available=").append(available)
        sb.append(", cover=").append(cover)
        sb.append(", absense=").append(playlistAbsense)
        sb.append(", madeFor=").append(madeFor)
        sb.append(", autoPlaylistType=").append(generatedPlaylistType)
        sb.append(", backgroundImageUrl=").append(backgroundImageUrl)
        sb.append(", backgroundVideoUrl=").append(backgroundVideoUrl)
        sb.append(", childContent=").append(childContent)
        sb.append(", actionInfo=").append(actionInfo)
        sb.append(", vibeButtonInfo=").append(vibeButtonInfo)
        sb.append(", trailer=").append(trailer)
        sb.append(", similarPlaylist=").append(similarPlaylists)
        sb.append(", tracks=").append(tracks)
        sb.append(", artistPlaylistType=").append(artistPlaylistType)
        sb.append(", personalColor=").append(personalColor)
        sb.append(')')
        return sb.toString()
    }
}
