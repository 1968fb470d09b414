/*
 * Gson-mapped pair of a tag and playlist ids, where only ids is marked RequiredField.
 */
package app.tagging

import com.google.gson.annotations.SerializedName
import music.playlist.dto.PlaylistIdDto
import serialization.RequiredField
import station.dto.TagDto as Tag

class TagSelection {

    @SerializedName("tag")
    private var tag: Tag? = null

    @RequiredField
    @SerializedName("ids")
    private var ids: List<PlaylistIdDto>? = null
}
