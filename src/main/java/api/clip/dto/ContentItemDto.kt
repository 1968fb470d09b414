/*
 * Maps one content item from JSON through Gson, with the cover and the content restrictions nested
 * as their own DTOs under local import aliases. Only id carries RequiredField, and the other
 * fields stay null when absent.
 */
package api.clip.dto

import com.google.gson.annotations.SerializedName
import app.dto4.ContentRestrictionsDto as ContentRestrictions
import music.playlist.dto.CoverDto as Cover
import validation.RequiredField

class ContentItemDto {
    @SerializedName("id")
    @RequiredField
    private lateinit var id: String

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("cover")
    private var cover: Cover? = null

    @SerializedName("duration")
    private var duration: String? = null

    @SerializedName("explicit")
    private var explicit: Boolean? = null

    @SerializedName("contentRestrictions")
    private var contentRestrictions: ContentRestrictions? = null
}
