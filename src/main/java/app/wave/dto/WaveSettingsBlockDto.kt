/*
 * Gson model of one settings block: a type string and its list of WaveItemDto, either of which may
 * be null.
 */
package app.wave.dto

import com.google.gson.annotations.SerializedName

data class WaveSettingsBlockDto(
    @SerializedName("type")
    private val type: String?,

    @SerializedName("items")
    private val items: List<WaveItemDto>?
) {
    override fun toString(): String {
        return "WaveSettingsBlockDto(type=$type, items=$items)"
    }
}
