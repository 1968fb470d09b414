/*
 * Holds the details of one clip as Gson maps them from JSON, each field read under its serialized
 * name. Only clipId and playerId carry RequiredField, and every other field stays null when the
 * JSON omits it.
 */
package api.clip.dto

import artist.ArtistDto
import com.google.gson.annotations.SerializedName
import validation.RequiredField

class ClipDetailsDto {
    @SerializedName("clipId")
    @RequiredField
    private lateinit var clipId: String

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("playerId")
    @RequiredField
    private lateinit var playerId: String

    @SerializedName("thumbnail")
    private var thumbnail: String? = null

    @SerializedName("previewUrl")
    private var previewUrl: String? = null

    /**
     * Kept as a Long, while ContentItemDto maps its duration as a String.
     */
    @SerializedName("duration")
    private var duration: Long? = null

    @SerializedName("trackIds")
    private var trackIds: List<String>? = null

    @SerializedName("artists")
    private var artists: List<ArtistDto>? = null

    @SerializedName("explicit")
    private var explicit: Boolean? = null

    @SerializedName("disclaimers")
    private var disclaimers: List<String>? = null
}
