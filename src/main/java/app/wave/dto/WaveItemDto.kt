/*
 * Gson model of one wave settings item. Fields start as null and Gson fills them by reflection, so
 * any key missing from the JSON leaves its field null.
 */
package app.wave.dto

import com.google.gson.annotations.SerializedName
import station.dto.RestrictionDto
import station.dto.TagDto
import validation.RequiredField

class WaveItemDto {

    @SerializedName("id")
    @RequiredField
    private val itemId: TagDto? = null

    @SerializedName("name")
    @RequiredField
    private val name: String? = null

    @SerializedName("idForFrom")
    @RequiredField
    private val sourceId: String? = null

    @SerializedName("specialContext")
    private val isSpecial: Boolean? = null

    @SerializedName("specialContextImage")
    private val imageUrl: String? = null

    /**
     * Read from JSON key restrictions2, as a map keyed by string.
     */
    @SerializedName("restrictions2")
    private val restrictions: Map<String, RestrictionDto>? = null
}
